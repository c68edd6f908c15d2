/*
 * Pairs a price value, kept as a String, with its PriceType.
 */
package com.oblera.hasznaltauto.data.ad

import com.oblera.hasznaltauto.enums.PriceType

data class Price(
    val value: String,
    val type: PriceType
)
