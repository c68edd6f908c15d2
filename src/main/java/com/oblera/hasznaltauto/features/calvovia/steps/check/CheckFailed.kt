package com.oblera.hasznaltauto.features.calvovia.steps.check

/** The user may not post: CheckViewModel.destination names the page that says why. Singleton check state; compare by identity. */
object CheckFailed : CheckState()
