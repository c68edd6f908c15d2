/*
 * Gson-mapped pair of optional image strings, one for the ad view and one for the listing.
 */
package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName

data class WarrantyImage(
    @SerializedName("adatlap") var adView: String? = null,
    @SerializedName("talalati") val listing: String? = null
)
