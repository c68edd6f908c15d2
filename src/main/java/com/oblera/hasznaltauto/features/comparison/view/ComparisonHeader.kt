/*
 * Section title row whose title also serves as its label.
 */
package com.oblera.hasznaltauto.features.comparison.view

data class ComparisonHeader(val title: String) : ComparisonItem(title)
