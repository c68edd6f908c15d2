/*
 * Closed set of states for loading cities in the registration form. Three states carry no data;
 * Loaded carries the form values, form errors and an untyped city list.
 */
package com.oblera.hasznaltauto.features.registration.view

import app.registration.model.RegistrationFormErrors
import app.registration.model.RegistrationFormValues

sealed interface CityLoadState {
    data object Loading : CityLoadState
    data object Success : CityLoadState
    data object CityNetworkError : CityLoadState

    data class Loaded(
        val formValues: RegistrationFormValues,
        val formErrors: RegistrationFormErrors,
        val cities: List<*>,
    ) : CityLoadState
}
