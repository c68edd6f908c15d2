/*
 * Pairs a required label String with a required WarrantyFields value.
 */
package com.oblera.hasznaltauto.data.ad

data class Warranty(
    val label: String,
    val fields: WarrantyFields
)
