/*
 * Carries a labelled string value tagged with a ContactType; Gson maps all three from the JSON
 * fields label, type and value, and Parcelize makes the class parcelable.
 */
package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcelable
import com.oblera.hasznaltauto.enums.ContactType
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class LabelValue(
    @SerializedName("label") val label: String,
    @SerializedName("type") val type: ContactType,
    @SerializedName("value") val value: String
) : Parcelable
