/*
 * Carries vehicle-history service details; every property is nullable, and each @SerializedName
 * key matches its property name.
 */
package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName

/**
 * hasVin defaults to false but is still a nullable Boolean, so readers must handle null too.
 */
data class VehicleHistoryServiceDto(
    @SerializedName("provider")
    val provider: VehicleHistoryProvider? = null,
    @SerializedName("hasVin")
    val hasVin: Boolean? = false,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("info")
    val info: String? = null
)
