/*
 * Settlement record that Gson fills from the JSON fields irszam, telepules, megye and coordinates;
 * every property has a default, so Kotlin also generates a no-argument constructor.
 */
package com.oblera.hasznaltauto.data

import com.google.gson.annotations.SerializedName

data class Settlement(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("irszam") val zipCode: Int = 0,
    @SerializedName("telepules") val name: String? = null,
    @SerializedName("megye") val county: Long = 0L,
    @SerializedName("lat") val latitude: Double = 0.0,
    @SerializedName("lon") val longitude: Double = 0.0
) {
    /**
     * Gives the zip code, then the name: zip 1234 with name "Foo" gives "1234 Foo", and a null
     * name prints as "null".
     */
    override fun toString(): String {
        return "$zipCode $name"
    }
}
