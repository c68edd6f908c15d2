package com.oblera.hasznaltauto.network.response

import q6.c_2

data class UploadAllowedResponse(
    @c_2("feladhato") val allowed: Boolean,
    @c_2("is_partner") val isPartner: Boolean,
    @c_2("is_version_blocked") val isVersionBlocked: Boolean?,
    val hasDeclared: Boolean?,
    val turboServiceDescription: String? = null
)
