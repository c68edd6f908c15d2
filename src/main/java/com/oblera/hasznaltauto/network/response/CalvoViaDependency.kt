package com.oblera.hasznaltauto.network.response

import q6.JsonField

/**
 * The JSON key is "field"; itemName is nullable, so a dependency may name no field.
 */
data class CalvoViaDependency(
    @field:JsonField("field")
    val itemName: String?
)
