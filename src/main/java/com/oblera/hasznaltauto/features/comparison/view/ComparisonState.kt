/*
 * Sealed base of the comparison states; Loaded is one subtype.
 */
package com.oblera.hasznaltauto.features.comparison.view

sealed class ComparisonState
