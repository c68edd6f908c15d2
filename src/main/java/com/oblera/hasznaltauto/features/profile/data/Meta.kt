/*
 * Gson maps the partnerkod and felhasznalo keys here; absent keys leave null.
 */
package com.oblera.hasznaltauto.features.profile.data

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("partnerkod")
    val id: Long? = null,
    @SerializedName("felhasznalo")
    val username: String? = null,
)
