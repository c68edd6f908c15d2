package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

/**
 * Sealed with no subclasses shown, so it cannot be instantiated here.
 */
sealed class NonInstantiableBase
