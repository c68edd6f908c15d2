package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

/** No options: the list failed to load. */
object ListInputEmpty : ListInputState()
