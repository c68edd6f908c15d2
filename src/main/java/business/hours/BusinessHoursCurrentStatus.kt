/*
 * A snapshot of today's status, lunch flag and next change, where a null day alongside a time
 * means today.
 */
package business.hours

import java.time.LocalTime

import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus

data class BusinessHoursCurrentStatus(
    val status: BusinessStatus,
    val isLunchtime: Boolean,
    val isoDayNumber: Int,
    val nextStatusIsoDayNumber: Int?,
    val nextStatusTime: LocalTime?,
)
