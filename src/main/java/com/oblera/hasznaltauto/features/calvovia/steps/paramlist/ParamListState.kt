/*
 * Sealed root for the param list step's states, with no members of its own.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

sealed class ParamListState
