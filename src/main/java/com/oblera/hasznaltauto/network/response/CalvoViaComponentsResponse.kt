package com.oblera.hasznaltauto.network.response

import q6.JsonField

/**
 * The payload is read from the calvoViaComponentsV2 key, not from a key named components.
 */
data class CalvoViaComponentsResponse(
    @field:JsonField("adInsertionComponentsV2")
    val components: CalvoViaComponents
)
