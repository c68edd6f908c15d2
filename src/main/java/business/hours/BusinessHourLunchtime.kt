/*
 * A lunch break window, bounded by start and end times.
 */
package business.hours

import java.time.LocalTime

data class BusinessHourLunchtime(
    val from: LocalTime,
    val to: LocalTime,
)
