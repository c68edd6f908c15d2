/*
 * Gson reads the optional note from the "megjegyzes" JSON field.
 */
package com.oblera.hasznaltauto.features.adview.data

import com.google.gson.annotations.SerializedName

data class FavouriteAddedDto(
    @SerializedName("megjegyzes") val note: String? = null
)
