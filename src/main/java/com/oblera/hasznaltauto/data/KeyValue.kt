package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import q6.c_2

/**
 * Parcelize generates the Parcelable code, so the missing-CREATOR lint check is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class KeyValue(
    @c_2("k") val key: String,
    @c_2("v") val label: String) : Parcelable
