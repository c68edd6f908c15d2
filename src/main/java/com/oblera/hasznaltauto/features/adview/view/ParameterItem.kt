/*
 * Sealed root of the rows ParameterAdapter shows; each subtype picks its own row layout.
 */
package com.oblera.hasznaltauto.features.adview.view

sealed class ParameterItem
