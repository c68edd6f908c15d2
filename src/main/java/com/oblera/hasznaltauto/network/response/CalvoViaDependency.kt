/*
 * Gson fills itemName from the JSON key field, and the value may be null.
 */
package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

data class CalvoViaDependency(
    @field:SerializedName("field")
    val itemName: String?
)
