package com.oblera.hasznaltauto.network.response

import q6.JsonField

/**
 * The serialized key for the list differs from the Kotlin property name, so renaming the property
 * keeps the JSON mapping.
 */
data class CalvoViaComponents(
    @field:JsonField("szemelyauto")
    val passengerCar: List<CalvoViaComponent>
)
