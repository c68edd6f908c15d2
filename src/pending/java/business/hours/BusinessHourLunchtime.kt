package business.hours

import Ka.g_2

/**
 * Lunch break window; one shared window applied to every day.
 */
data class BusinessHourLunchtime(
    val from: g_2,
    val to: g_2,
)
