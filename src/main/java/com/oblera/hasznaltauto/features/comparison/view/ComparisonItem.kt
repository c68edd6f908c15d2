/*
 * Sealed base for comparison rows, each carrying a label string.
 */
package com.oblera.hasznaltauto.features.comparison.view

sealed class ComparisonItem(open val label: String)
