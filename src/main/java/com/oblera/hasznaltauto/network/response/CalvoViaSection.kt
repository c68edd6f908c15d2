/*
 * Pairs a label with an ordered list of CalvoViaItem entries.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaSection(
    val label: String,
    val items: List<CalvoViaItem>,
)
