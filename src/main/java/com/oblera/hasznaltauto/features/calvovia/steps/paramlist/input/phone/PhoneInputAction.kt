/*
 * Sealed base for phone-number results; PhoneNumberSubmitted extends it.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone

sealed class PhoneInputAction
