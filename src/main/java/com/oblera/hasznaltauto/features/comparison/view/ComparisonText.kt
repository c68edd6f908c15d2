/*
 * A comparison row with one text value for each ad, under a label.
 */
package com.oblera.hasznaltauto.features.comparison.view

data class ComparisonText(
        override val label: kotlin.String,
        val leftValue: String,
        val rightValue: String
) : ComparisonItem(label)
