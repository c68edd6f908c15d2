/*
 * Holds a saved-search notification payload read by Gson, with optional body, title and count.
 */
package com.oblera.hasznaltauto.features.messaging.data

import com.google.gson.annotations.SerializedName

data class SavedSearchNotificationMessageDto(
    @SerializedName("body")
    val body: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("count")
    val count: Int? = 0
)
