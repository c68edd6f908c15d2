package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

/**
 * Shared singleton state.
 */
object ParamListLoading : ParamListState()
