package com.oblera.hasznaltauto.features.savedsearchlist.data

import q6.c_2

/**
 * One saved search as serialized; every field is nullable with a null default, so absent keys
 * leave nulls.
 */
data class SavedSearchDto(
    @field:c_2("id") val id: Long? = null,
    @field:c_2("nev") val name: String? = null,
    @field:c_2("kereses_modell") val searchModel: String? = null,
    @field:c_2("datum") val date: String? = null,
    @field:c_2("push_figyeltetes") val hasPushNotification: Boolean? = null,
    @field:c_2("email_figyeltetes") val hasEmailNotification: Boolean? = null,
)
