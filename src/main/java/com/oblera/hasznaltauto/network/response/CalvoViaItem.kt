/*
 * Bundles a named, labelled item with its fields, which default to an empty list.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaItem(
    val name: String,
    val label: String,
    val type: String,
    val analyticsTag: String,
    val fields: List<CalvoViaField> = listOf()
)
