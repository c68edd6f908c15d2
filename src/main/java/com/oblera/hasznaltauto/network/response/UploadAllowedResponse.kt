/*
 * Gson model of an upload-permission reply; SerializedName maps three JSON keys, while hasDeclared
 * and turboServiceDescription match by name.
 */
package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

data class UploadAllowedResponse(
    @SerializedName("feladhato") val allowed: Boolean,
    @SerializedName("is_partner") val isPartner: Boolean,
    @SerializedName("is_version_blocked") val isVersionBlocked: Boolean?,
    val hasDeclared: Boolean?,
    val turboServiceDescription: String? = null
)
