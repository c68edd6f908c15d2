package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

/**
 * Action carrying a string (the server's warning); it may be null.
 */
class ParamListValue(val value: String?) : ParamListAction()
