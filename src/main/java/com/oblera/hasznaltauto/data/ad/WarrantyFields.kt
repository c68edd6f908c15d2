/*
 * Holds warranty details; name and expire read differently named JSON keys, while other properties
 * match their own names.
 */
package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName

data class WarrantyFields(
    val id: Long = 0,
    val url: String? = null,
    val images: WarrantyImage? = null,
    @SerializedName("nev")
    val name: String? = null,
    @SerializedName("lejar")
    val expire: String? = null
)
