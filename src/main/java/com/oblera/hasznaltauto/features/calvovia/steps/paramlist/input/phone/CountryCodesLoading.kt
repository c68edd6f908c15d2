package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone

/** The country codes are not (yet) there: loading failed. */
object CountryCodesLoading : PhoneInputState()
