/*
 * Carries a label with a boolean value; Gson maps both from the JSON fields label and value, and
 * Parcelize makes the class parcelable.
 */
package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class LabelBool(
    @SerializedName("label") val label: String,
    @SerializedName("value") val value: Boolean
) : Parcelable
