/*
 * Name, label and value triple, all nullable with null defaults.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaResponseField(
    val name: String? = null,
    val label: String? = null,
    val value: String? = null,
)
