/*
 * Sealed base for country-code load states, such as CountryCodesLoaded.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone

sealed class PhoneInputState
