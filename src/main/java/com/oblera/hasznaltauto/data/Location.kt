/*
 * Holds a longitude and latitude pair that Gson maps from the JSON fields lon and lat.
 */
package com.oblera.hasznaltauto.data

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lon") val longitude: Double,
    @SerializedName("lat") val latitude: Double
)
