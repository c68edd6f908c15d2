package com.oblera.hasznaltauto.features.registration.view

import form.FormErrors
import form.FormValues

/**
 * States for loading the city list during registration.
 */
internal sealed interface CityLoadState {
    data object Loading : CityLoadState
    data object Success : CityLoadState
    data object CityNetworkError : CityLoadState

    /**
     * Carries the form values and errors together with the loaded cities, so the form can be shown
     * again unchanged.
     */
    data class Loaded(
        val formValues: FormValues,
        val formErrors: FormErrors,
        val cities: List<*>,
    ) : CityLoadState
}
