/*
 * Pairs a key with a display label; Gson reads them from the JSON fields k and v, and Parcelize
 * makes the class parcelable.
 */
package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class KeyValue(
    @SerializedName("k") val key: String,
    @SerializedName("v") val label: String) : Parcelable
