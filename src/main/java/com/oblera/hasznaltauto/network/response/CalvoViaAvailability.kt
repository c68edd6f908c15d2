/*
 * Response model holding an optional list of response fields, which may be null.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaAvailability(
    val fields: List<CalvoViaResponseField>? = null
)
