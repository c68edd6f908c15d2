/*
 * Row that pairs a comparison label with an AccessoryMarker feature value.
 */
package com.oblera.hasznaltauto.features.comparison.view

import com.oblera.hasznaltauto.features.comparison.domain.AccessoryMarker

data class ComparisonFeature(
    override val label: String,
    val feature: AccessoryMarker,
) : ComparisonItem(label)
