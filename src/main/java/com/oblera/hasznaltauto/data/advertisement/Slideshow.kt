/*
 * Slideshow campaign data, made Parcelable through @Parcelize so it can be put into Bundles and
 * Intents.
 */
package com.oblera.hasznaltauto.data.advertisement

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Slideshow(
    val campaign: String,
    val productKey: String? = null,
    val resolution: String
) : Parcelable
