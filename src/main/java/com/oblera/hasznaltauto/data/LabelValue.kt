package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcelable
import com.oblera.hasznaltauto.enums.ContactType
import kotlinx.parcelize.Parcelize
import q6.c_2

/**
 * Parcelable via Parcelize, so the ContactType field must itself be parcelable.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LabelValue(
    @c_2("label") val label: String,
    @c_2("type") val type: ContactType,
    @c_2("value") val value: String
) : Parcelable
