package com.oblera.hasznaltauto.network.response

import q6.c_2

/**
 * Only id and name are required. The other three properties may be null.
 */
data class CalvoViaTypeListResponse(
    @c_2("tipus_id")
    val id: String,
    @c_2("tipus_nev")
    val name: String,
    @c_2("gyartasi_idoszak")
    val productionPeriod: String?,
    @c_2("ajtok_szama")
    val numberOfDoors: String?,
    @c_2("teljesitmeny_kw_le")
    val performance: String?,
)
