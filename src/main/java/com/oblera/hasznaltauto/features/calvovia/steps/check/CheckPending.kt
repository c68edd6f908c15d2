package com.oblera.hasznaltauto.features.calvovia.steps.check

/** The server is being asked. Singleton check state; compare by identity. */
object CheckPending : CheckState()
