package com.oblera.hasznaltauto.features.calvovia.steps.check

/** What the posting check (the flow's first step) knows so far. */
sealed class CheckState
