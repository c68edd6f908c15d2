/*
 * Param-list action carrying one Boolean flag; plain class, so instances compare by identity.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

class ParamListToggle(val enabled: Boolean) : ParamListAction()
