/*
 * Loads phone-number data from CalvoViaRepository and exposes it to observers through two LiveData
 * streams. loadCountryCodes reads the "orszagHivoSzamok" array, orders it by calling code and
 * publishes CountryCodesLoaded, falling back to CountryCodesLoading on error. loadUserPhone emits
 * PhoneNumberSubmitted only when the stored user data has all three phone parts. Every
 * subscription joins one CompositeDisposable that is cleared in onCleared.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import calvovia.form.CalvoViaOption
import calvovia.form.CalvoViaRepository
import analytics.AnalyticsTracker

import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.textutil.addDisposable

import timber.log.Timber

class PhoneInputViewModel(private val calvoViaRepository: CalvoViaRepository) : ViewModel() {

    private val countryCodesState = MutableLiveData<PhoneInputState>()
    private val phoneInputState = MutableLiveData<PhoneInputAction>()
    private val disposables = CompositeDisposable()

    val phoneNumberState: LiveData<PhoneInputAction>
        get() = phoneInputState

    val countryCodes: LiveData<PhoneInputState>
        get() = countryCodesState

    fun loadCountryCodes() {
        // For example, "+36" and "+1" become 36 and 1, so "+1" sorts first. The mapping then puts
        // "+" back in front of each value and uses "0" as the key when it is null.
        calvoViaRepository.loadArray("orszagHivoSzamok")
            .subscribe({ it ->
                // Sort numerically by calling code, ignoring "+" and spaces
                val countryCodes = it.sortedBy {
                    it.value.replace("+", "").replace(" ", "").toInt()
                }.map { CalvoViaOption("+" + it.value, it.key ?: "0") }

                countryCodesState.postValue(CountryCodesLoaded(countryCodes))
            }, ::handleCountryCodeLoadError).let { disposables.addDisposable(it) }
    }

    /**
     * The filters drop user data that lacks any phone part, so nothing is emitted then, and the !!
     * calls below can't fail.
     */
    fun loadUserPhone() {
        calvoViaRepository.loadUserData()
            .filter { it.phoneCountryCode != null }
            .filter { it.phoneProvider != null }
            .filter { it.phoneNumber != null }
            .subscribe({
                // Sets value directly, unlike the postValue used for country codes, so this
                // callback must run on the main thread.
                phoneInputState.value = PhoneNumberSubmitted(it.phoneCountryCode!!, it.phoneProvider!!, it.phoneNumber!!)
            }, { throwable ->
                FirebaseCrashlytics.getInstance().recordException(throwable)
                AnalyticsTracker().track("ad_insertion_selection_error")
                Timber.e(throwable)
            }).let { disposables.addDisposable(it) }
    }

    private fun handleCountryCodeLoadError(throwable: Throwable) {
        // Posting CountryCodesLoading moves observers off any loaded state before the error is
        // reported.
        countryCodesState.postValue(CountryCodesLoading)
        FirebaseCrashlytics.getInstance().recordException(throwable)
        AnalyticsTracker().track("ad_insertion_selection_error")
        Timber.e(throwable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every pending subscription so no callback posts after the view model is gone.
        disposables.clear()
    }
}
