package com.oblera.hasznaltauto.data.ad

import q6.c_2

/**
 * hasVin defaults to false rather than null, yet still accepts null, so callers must handle three
 * states.
 */
data class VehicleHistoryServiceDto(
    @c_2("provider")
    val provider: VehicleHistoryProvider? = null,
    @c_2("hasVin")
    val hasVin: Boolean? = false,
    @c_2("title")
    val title: String? = null,
    @c_2("description")
    val description: String? = null,
    @c_2("url")
    val url: String? = null,
    @c_2("info")
    val info: String? = null
)
