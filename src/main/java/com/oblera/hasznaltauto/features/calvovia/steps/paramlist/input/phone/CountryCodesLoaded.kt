/*
 * Carries the sorted calling-code options after the view model loads them.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone

import calvovia.form.CalvoViaOption

class CountryCodesLoaded(val countryCodes: List<CalvoViaOption>) : PhoneInputState()
