package com.oblera.hasznaltauto.features.calvovia.steps.check

/** The user may post: the flow goes on to the photos. Singleton check state; compare by identity. */
object CheckPassed : CheckState()
