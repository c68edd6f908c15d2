/*
 * Uses Gson's SerializedName so that subject, category and isPrivate map to the keys seoH1,
 * kategoriaNev and magan, while region, city and zipCode keep their own names.
 */
package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

data class CalvoViaMetaFields(
    @SerializedName("seoH1")
    val subject: CalvoViaResponseField? = null,
    @SerializedName("kategoriaNev")
    val category: CalvoViaResponseField? = null,
    @SerializedName("magan")
    val isPrivate: CalvoViaResponseField? = null,
    val region: CalvoViaResponseField? = null,
    val city: CalvoViaResponseField? = null,
    val zipCode: CalvoViaResponseField? = null
)
