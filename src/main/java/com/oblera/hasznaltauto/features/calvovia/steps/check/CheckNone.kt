package com.oblera.hasznaltauto.features.calvovia.steps.check

/** Nothing asked yet. Singleton check state; compare by identity. */
object CheckNone : CheckState()
