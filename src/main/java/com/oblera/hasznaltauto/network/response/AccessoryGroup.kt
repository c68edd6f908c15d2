/*
 * Response model that pairs a display label with its list of accessory items.
 */
package com.oblera.hasznaltauto.network.response

data class AccessoryGroup(
    val label: String,
    val items: List<AccessoryItem> = emptyList()
)
