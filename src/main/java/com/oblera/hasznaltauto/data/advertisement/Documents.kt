/*
 * Groups a labelled set of document images for an advertisement, read by Gson.
 */
package com.oblera.hasznaltauto.data.advertisement

import com.google.gson.annotations.SerializedName

import com.oblera.hasznaltauto.data.Image

import app.textutil.defaultName

/**
 * When built in code, label falls back to String.defaultName() and fields to an empty list.
 */
data class Documents(
    @SerializedName("label")
    val label: String = String.defaultName(),
    @SerializedName("fields")
    val fields: List<Image> = emptyList()
)
