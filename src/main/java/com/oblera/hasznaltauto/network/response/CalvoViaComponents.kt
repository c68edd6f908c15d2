/*
 * Gson fills the passengerCar component list from the JSON key szemelyauto.
 */
package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

data class CalvoViaComponents(
    @field:SerializedName("szemelyauto")
    val passengerCar: List<CalvoViaComponent>
)
