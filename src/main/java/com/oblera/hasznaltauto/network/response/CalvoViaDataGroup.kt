/*
 * Response model for a named group whose list of fields may be null.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaDataGroup(
    val name: String,
    val fields: List<CalvoViaResponseField>? = null
)
