/*
 * One weekday's schedule, keyed by the ISO day number that is matched against the clock's weekday,
 * Monday 1 to Sunday 7.
 */
package business.hours

import java.time.LocalTime

import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus

data class BusinessHoursDay(
    val title: String,
    val isoDayNumber: Int,
    val status: BusinessStatus,
    val openingHour: LocalTime? = null,
    val closingHour: LocalTime? = null,
)
