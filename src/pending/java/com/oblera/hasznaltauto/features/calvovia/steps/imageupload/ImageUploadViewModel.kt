package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

import L8.g
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import calvovia.form.CalvoViaRepository

/**
 * Holds an ad submission on the repository and reports its outcome through submitLiveData.
 */
class ImageUploadViewModel(
	private val calvoViaRepository: CalvoViaRepository,
	private val trackCalvoViaSubmitted: TrackCalvoViaSubmitted,
) : ViewModel() {
	private val disposables = q9.a_2()

	val submitLiveData: LiveData<Any>
		field = MutableLiveData<Any>()


	fun reset() {
		calvoViaRepository.reset()
	}

	fun submitAd() {
		disposables.apply {

			// Registers the submit subscription with the view model's disposables
			g(
				calvoViaRepository.submitAd()
					.r(H9.a_2.b())
					.m(p9.a_2.a())
					.subscribe(
						{
							// A true result maps to ImageUploadReady, false to ImageUploadEmpty.
							if (it) {
								submitLiveData.o(ImageUploadReady)
							} else {
								submitLiveData.o(ImageUploadEmpty)
							}
							// Tracking runs on every successful emission, including a false
							// result, but never on error.
							trackCalvoViaSubmitted.trackSubmitted()
						},
						{
							// An error leaves the screen in the same empty state as a false
							// result.
							submitLiveData.o(ImageUploadEmpty)
						}
					)
			)
		}
	}

	/**
	 * Disposing first stops a pending submit from posting to submitLiveData after the view model
	 * is gone.
	 */
	override fun onCleared() {
		disposables.e()
		super.onCleared()
	}
}
