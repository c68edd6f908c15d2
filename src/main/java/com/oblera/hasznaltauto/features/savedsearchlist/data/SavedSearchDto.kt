/*
 * Gson model of one saved search: its id, name, search model string, date, and push and email
 * notification flags, each read from its own JSON key.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that field
 * null.
 */
data class SavedSearchDto(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("nev") val name: String? = null,
    @field:SerializedName("kereses_modell") val searchModel: String? = null,
    @field:SerializedName("datum") val date: String? = null,
    @field:SerializedName("push_figyeltetes") val hasPushNotification: Boolean? = null,
    @field:SerializedName("email_figyeltetes") val hasEmailNotification: Boolean? = null,
)
