package com.oblera.hasznaltauto.features.reporting.domain

/** What the report form sends: the ad, the chosen issue, the comment, the reporter, the DSA box. */
data class ReportingFormValues(
    val adId: Long,
    val issueId: Int?,
    val comment: String,
    val email: String,
    val name: String,
    val isDsaChecked: Boolean,
)
