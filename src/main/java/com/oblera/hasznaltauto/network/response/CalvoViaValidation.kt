/*
 * Pairs a regex pattern string with its matching error text.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaValidation(
    val regex: String,
    val error: String
)
