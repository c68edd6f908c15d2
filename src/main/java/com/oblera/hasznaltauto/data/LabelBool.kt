package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import q6.c_2

/**
 * Parcelize supplies the Parcelable implementation, hence the suppressed CREATOR lint warning.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LabelBool(
    @c_2("label") val label: String,
    @c_2("value") val value: Boolean
) : Parcelable
