/*
 * A state carrying the rows to show and the isSameFiltered flag.
 */
package com.oblera.hasznaltauto.features.comparison.view

data class Loaded(val comparisonList: List<ComparisonItem>, val isSameFiltered: Boolean) : ComparisonState()
