/*
 * Fetches the user's ads on the io scheduler for each load call and posts the result on the main
 * thread: into ads on success, or into failed on error. Each load first resets failed to false, so
 * it reports only the latest attempt. ads keeps its last list through a failure.
 */
package com.oblera.hasznaltauto.features.myad.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.AdApi
import com.oblera.hasznaltauto.data.advertisement.AdListItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** The signed-in user's ads from the server; null until they came, failed true when they didn't. */
class MyAdsViewModel(private val api: AdApi) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val adsState = MutableLiveData<List<AdListItem>?>()
    val ads: LiveData<List<AdListItem>?>
        get() = adsState

    private val failedState = MutableLiveData(false)
    val failed: LiveData<Boolean>
        get() = failedState

    fun load() {
        failedState.value = false
        disposables.add(
            api.getMyAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adsState.value = it }, { failedState.value = true })
        )
    }

    override fun onCleared() {
        // Clearing disposes a request still running, so no result is posted after the view model
        // is gone.
        disposables.clear()
        super.onCleared()
    }
}
