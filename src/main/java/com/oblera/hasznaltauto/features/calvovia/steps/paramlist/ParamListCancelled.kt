package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

/**
 * Shared singleton state: the trader/private choice is shown with neither option picked.
 */
object ParamListCancelled : ParamListState()
