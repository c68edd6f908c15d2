/*
 * Gson-mapped response that reads a list of FieldValue entries from the "hibajelentes" key.
 */
package com.oblera.hasznaltauto.features.reporting.data

import com.google.gson.annotations.SerializedName
import com.oblera.hasznaltauto.network.response.FieldValue

data class IssueListDto(
    @SerializedName("hibajelentes") val issueList: List<FieldValue>,
)
