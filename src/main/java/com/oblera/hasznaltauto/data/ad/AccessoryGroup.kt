/*
 * Pairs a label with a plain list of string values.
 */
package com.oblera.hasznaltauto.data.ad

data class AccessoryGroup(
    val label: String,
    val values: List<String>
)
