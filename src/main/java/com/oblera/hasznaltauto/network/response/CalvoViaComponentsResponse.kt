package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

/**
 * The payload is read from the calvoViaComponentsV2 key, not from a key named components.
 */
data class CalvoViaComponentsResponse(
    @field:SerializedName("adInsertionComponentsV2")
    val components: CalvoViaComponents
)
