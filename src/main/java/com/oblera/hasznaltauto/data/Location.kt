package com.oblera.hasznaltauto.data

import q6.c_2

/**
 * Longitude precedes latitude, so positional constructor calls must follow this order.
 */
data class Location(
    @c_2("lon") val longitude: Double,
    @c_2("lat") val latitude: Double
)
