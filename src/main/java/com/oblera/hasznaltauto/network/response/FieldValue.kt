/*
 * Recursive key/value node read from single-letter JSON keys; items holds nested children.
 */
package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

data class FieldValue(
    @SerializedName("k")
    val key: String?,
    @SerializedName("v")
    val value: String,
    @SerializedName("i")
    val items: List<FieldValue>? = null,
)
