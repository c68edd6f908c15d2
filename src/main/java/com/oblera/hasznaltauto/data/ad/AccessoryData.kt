/*
 * Pairs a label with the accessory groups shown under it.
 */
package com.oblera.hasznaltauto.data.ad

data class AccessoryData(
    val label: String,
    val groups: List<AccessoryGroup>
)
