/*
 * Row holding left and right image URLs under one label.
 */
package com.oblera.hasznaltauto.features.comparison.view

data class ComparisonImage(
    override val label: String,
    val leftUrl: String,
    val rightUrl: String
) : ComparisonItem(label)
