package com.oblera.hasznaltauto.features.reporting.domain

/** One reportable issue of the list the server gives ("hibajelentes"): its code and label. */
data class ReportFieldValue(
    val id: Int,
    val title: String,
)
