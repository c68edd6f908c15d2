/*
 * Response model wrapping an optional list of data groups, which may be null.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaData(
    val groups: List<CalvoViaDataGroup>? = null
)
