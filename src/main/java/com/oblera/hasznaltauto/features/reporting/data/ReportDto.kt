/*
 * Gson-mapped report body. The ad id and the set of issue codes are required. Comment, email and
 * name default to null, and Gson leaves null fields out unless serializeNulls is set.
 */
package com.oblera.hasznaltauto.features.reporting.data

import com.google.gson.annotations.SerializedName

data class ReportDto(
    @SerializedName("hirkod") val adId: Long,
    @SerializedName("hibakod") val issueId: Set<Int>,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("reporterEmail") val email: String? = null,
    @SerializedName("reporterName") val name: String? = null,
)
