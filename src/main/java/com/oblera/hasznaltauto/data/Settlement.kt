package com.oblera.hasznaltauto.data

import q6.c_2

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class Settlement(
    @c_2("id") val id: Long = 0L,
    @c_2("irszam") val zipCode: Int = 0,
    @c_2("telepules") val name: String? = null,
    @c_2("megye") val county: Long = 0L,
    @c_2("lat") val latitude: Double = 0.0,
    @c_2("lon") val longitude: Double = 0.0
) {
    /**
     * A null name prints literally, for example "1011 null".
     */
    override fun toString(): String {
        return "$zipCode $name"
    }
}
