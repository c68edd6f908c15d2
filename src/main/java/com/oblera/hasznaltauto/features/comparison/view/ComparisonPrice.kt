/*
 * A comparison row holding each ad's list of prices; either side may be null.
 */
package com.oblera.hasznaltauto.features.comparison.view

import com.oblera.hasznaltauto.data.ad.Price

data class ComparisonPrice(
        override val label: kotlin.String,
        val leftPrice: kotlin.collections.List<Price>?,
        val rightPrice: kotlin.collections.List<Price>?
) : ComparisonItem(label)
