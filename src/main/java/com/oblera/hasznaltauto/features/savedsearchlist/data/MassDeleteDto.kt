package com.oblera.hasznaltauto.features.savedsearchlist.data

import q6.c_2

/**
 * Body of a mass delete request; ids stays null unless given, and an empty list is passed as it
 * is.
 */
data class MassDeleteDto(
    @field:c_2("ids") val ids: List<Long>? = null,
)
