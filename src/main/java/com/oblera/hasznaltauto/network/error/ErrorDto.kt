/*
 * Error details; every field is nullable and defaults to null.
 */
package com.oblera.hasznaltauto.network.error

data class ErrorDto(
    val name: String? = null,
    val field: String? = null,
    val message: String? = null,
    val status: Int? = null
)
