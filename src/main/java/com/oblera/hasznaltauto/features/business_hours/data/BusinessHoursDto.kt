/*
 * Gson targets that nest as the JSON does. Every field has a default, so a missing key leaves
 * null, or 0 for isoDayNumber.
 */
package com.oblera.hasznaltauto.features.business_hours.data

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the "businessHours" section of an ad or a trader: one entry per weekday and an
 * optional lunch break shared by all days. Hours are "HH:mm" strings; status is the name of a
 * business_hours.domain.BusinessStatus value (Open, Closed, Negotiable).
 */
data class BusinessHoursDto(
    @SerializedName("days") val days: List<BusinessHoursDayDto>? = null,
    @SerializedName("lunchtime") val lunchtime: BusinessHoursLunchtimeDto? = null
)

/**
 * One weekday. isoDayNumber follows ISO-8601 (Monday 1 to Sunday 7) and stays 0 when the key is
 * absent.
 */
data class BusinessHoursDayDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("isoDayNumber") val isoDayNumber: Int = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("openingHour") val openingHour: String? = null,
    @SerializedName("closingHour") val closingHour: String? = null
)

/**
 * The shared lunch break; either bound may be null when the server omits it.
 */
data class BusinessHoursLunchtimeDto(
    @SerializedName("from") val from: String? = null,
    @SerializedName("to") val to: String? = null
)
