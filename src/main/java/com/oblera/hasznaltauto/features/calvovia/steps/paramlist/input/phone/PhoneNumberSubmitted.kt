/*
 * Holds the country code, provider number and phone number as separate strings.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone

class PhoneNumberSubmitted(val countryCode: String, val providerNumber: String, val phoneNumber: String) :
    PhoneInputAction()
