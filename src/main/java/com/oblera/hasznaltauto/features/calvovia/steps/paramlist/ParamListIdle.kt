package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

/**
 * Shared singleton action.
 */
object ParamListIdle : ParamListAction()
