/*
 * Gson-mapped user profile with nested consents and meta objects. Every field is nullable and
 * defaults to null, so missing JSON keys stay null.
 */
package com.oblera.hasznaltauto.features.profile.data

import com.google.gson.annotations.SerializedName
import com.oblera.hasznaltauto.data.user.ConsentsDto

data class UserDto(
    @SerializedName("nev")
    val name: String? = null,

    @SerializedName("emailcim")
    val publicEmail: String? = null,

    @SerializedName("consents")
    val consents: ConsentsDto? = null,

    @SerializedName("meta")
    val meta: Meta? = null,
)
