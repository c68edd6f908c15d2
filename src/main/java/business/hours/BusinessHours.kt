/*
 * Weekly per-day schedules plus one optional lunch break shared by all days.
 */
package business.hours

data class BusinessHours(
    val days: List<BusinessHoursDay>,
    val lunchtime: BusinessHourLunchtime? = null,
)
