package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

/**
 * Shared singleton state carrying no detail.
 */
object ParamListError : ParamListState()
