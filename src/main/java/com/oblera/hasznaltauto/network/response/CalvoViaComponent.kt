/*
 * Response model for one component, holding its type string, its sections and optional image
 * requirements.
 */
package com.oblera.hasznaltauto.network.response

data class CalvoViaComponent(
    val type: String,
    val imageRequirements: ImageRequirements? = null,
    val sections: List<CalvoViaSection>
)
