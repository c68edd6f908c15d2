/*
 * Maps snake_case JSON keys to English property names; only id and name are non-null, and every
 * value stays a string.
 */
package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

data class CalvoViaTypeListResponse(
    @SerializedName("tipus_id")
    val id: String,
    @SerializedName("tipus_nev")
    val name: String,
    @SerializedName("gyartasi_idoszak")
    val productionPeriod: String?,
    @SerializedName("ajtok_szama")
    val numberOfDoors: String?,
    @SerializedName("teljesitmeny_kw_le")
    val performance: String?,
)
