package business.hours

import Ka.g_2

import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus

/**
 * One weekday; opening and closing hours may be absent together or separately.
 */
data class BusinessHoursDay(
    val title: String,
    val isoDayNumber: Int,
    val status: BusinessStatus,
    val openingHour: g_2? = null,
    val closingHour: g_2? = null,
)
