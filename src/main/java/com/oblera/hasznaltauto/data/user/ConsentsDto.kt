package com.oblera.hasznaltauto.data.user

import com.google.gson.annotations.SerializedName

/**
 * The user's consents as the server sends and takes them; a null field is left out of an update,
 * so a partial DTO changes only the consent it names.
 */
data class ConsentsDto(
    @SerializedName("marketing")
    val marketing: Boolean? = null,
    @SerializedName("analytics")
    val analytics: Boolean? = null,
)
