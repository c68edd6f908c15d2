/*
 * Runs the pending image upload off the main thread and reports its outcome through
 * submitLiveData. submitAd subscribes on the io scheduler and delivers on the main thread, which
 * LiveData.value needs. It posts ImageUploadReady when the upload emits true, and ImageUploadEmpty
 * on false or on error. The subscription is held in a CompositeDisposable that onCleared clears.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calvovia.form.CalvoViaRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ImageUploadViewModel(
	private val calvoViaRepository: CalvoViaRepository,
	private val trackCalvoViaSubmitted: TrackCalvoViaSubmitted,
) : ViewModel() {
	private val disposables = CompositeDisposable()

	private val submitState = MutableLiveData<Any>()
	val submitLiveData: LiveData<Any>
		get() = submitState


	fun reset() {
		calvoViaRepository.reset()
	}

	fun submitAd() {
		disposables.apply {

			// Registers the submit subscription with the view model's disposables
			add(
				calvoViaRepository.uploadPendingImages()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						{
							if (it) {
								submitState.value = ImageUploadReady
							} else {
								submitState.value = ImageUploadEmpty
							}
							// Runs after both true and false results, but the error handler skips
							// it.
							trackCalvoViaSubmitted.trackSubmitted()
						},
						{
							submitState.value = ImageUploadEmpty
						}
					)
			)
		}
	}

	override fun onCleared() {
		disposables.clear()
		super.onCleared()
	}
}
