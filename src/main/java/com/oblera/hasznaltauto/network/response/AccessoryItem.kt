/*
 * Response model for one accessory, holding a name, a display label and a numeric key that may be
 * null.
 */
package com.oblera.hasznaltauto.network.response

data class AccessoryItem(
    val name: String,
    val key: Int?,
    val label: String
)
