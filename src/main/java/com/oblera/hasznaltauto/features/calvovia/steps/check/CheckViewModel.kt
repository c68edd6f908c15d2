/*
 * check() runs at most one request at a time. The state is Pending while it runs, CheckPassed or
 * CheckFailed once an answer sets destination, and BooleanCheckResult(false) on any error.
 * destination is set first, so observers of a final state read the right page.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calvovia.form.CalvoViaRepository
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.network.response.UploadAllowedResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The flow's first step (DI name check.n_2): asks the server whether the signed-in user may post
 * in the category (the answer also sets the repository's hasDeclared and turbo text) and names
 * the page that follows.
 */
class CheckViewModel(private val calvoViaRepository: CalvoViaRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val checkState = MutableLiveData<CheckState>(CheckNone)
    val state: LiveData<CheckState>
        get() = checkState

    /** The nav destination the last answer leads to (0 until one came). */
    var destination: Int = 0
        private set

    fun check(category: String = CATEGORY) {
        // A call while a request runs is ignored, so double taps start only one request.
        if (checkState.value == CheckPending) return
        checkState.value = CheckPending
        // For an allowed user, loadComponents must also succeed. Its own result is dropped and the
        // answer passed on, so its failure also ends in the error state.
        disposables.add(
            calvoViaRepository.loadCategoryInfo(category)
                // An allowed user gets the form now: the gallery checks photos against its image requirements.
                .flatMap { if (destinationOf(it) == R.id.galleryGraph) calvoViaRepository.loadComponents().map { _ -> it } else Single.just(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        destination = destinationOf(it)
                        checkState.value = if (destination == R.id.galleryGraph) CheckPassed else CheckFailed
                    },
                    { checkState.value = BooleanCheckResult(false) }
                )
        )
    }

    override fun onCleared() {
        // Disposing pending requests stops a late answer from setting state after the view model
        // is cleared.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * This category is sent when check() is called with none, as the fragment does.
         */
        const val CATEGORY = "szemelyauto"

        /**
         * A blocked app version goes to the store page first; a refused partner to the partner
         * page; any other refusal to the forbidden page; an allowed user on to the photos.
         */
        @JvmStatic
        fun destinationOf(answer: UploadAllowedResponse): Int = when {
            // Tested first, so a blocked version wins even when allowed is true; a null
            // isVersionBlocked counts as not blocked.
            answer.isVersionBlocked == true -> R.id.calvoViaBlockedVersionFragment
            // allowed false with isPartner true gives the partner page; with isPartner false, the
            // next branch gives the forbidden page.
            !answer.allowed && answer.isPartner -> R.id.calvoViaPartnerForbiddenFragment
            !answer.allowed -> R.id.calvoViaIsForbiddenFragment
            else -> R.id.galleryGraph
        }
    }
}
