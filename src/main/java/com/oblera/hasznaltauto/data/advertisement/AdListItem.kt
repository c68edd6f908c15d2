/*
 * Describes one advertisement in a result list, read by Gson from JSON keys that differ from the
 * property names; id is the only property without a default.
 */
package com.oblera.hasznaltauto.data.advertisement

import annotations.PropertyMarker

import com.google.gson.annotations.SerializedName

import com.oblera.hasznaltauto.data.Image
import com.oblera.hasznaltauto.data.ad.Price

/**
 * price holds the raw price string, while priceList holds structured Price entries read from a
 * separate key.
 */
data class AdListItem(
    @SerializedName("hirkod")
    val id: Long,
    @SerializedName("seoH1")
    val title: String? = null,
    @property:PropertyMarker
    @SerializedName("vetelar")
    val price: String? = null,
    @SerializedName("price")
    val priceList: List<Price>? = null,
    @SerializedName("talalatiInfoSor")
    val infoList: List<String>? = null,
    @SerializedName("parkoloMegjegyzes")
    val parkingComment: String? = null,
    @SerializedName("torolt")
    val isDeleted: Boolean? = null,
    @SerializedName("kep")
    val image: Image? = null
)
