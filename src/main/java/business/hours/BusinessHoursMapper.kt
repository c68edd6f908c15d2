/*
 * Converts a nullable business-hours DTO into the domain model. It filters and sorts the days,
 * parses the times and drops the whole result when no day survives.
 */
package business.hours

import com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDto
import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus

import java.time.LocalTime

/**
 * Maps the "businessHours" section of an ad or a trader to [BusinessHours]. Days without a
 * known status or a valid ISO day number are dropped; hours that are missing or not "HH:mm"
 * stay null; a lunchtime is kept only with both ends. Null or no usable day gives null.
 */
object BusinessHoursMapper {
    fun map(dto: BusinessHoursDto?): BusinessHours? {
        val days = dto?.days.orEmpty().mapNotNull { day ->
            val status = BusinessStatus.values().firstOrNull { it.name.equals(day.status, ignoreCase = true) }
            // Days with a number outside 1..7 are dropped. Duplicate numbers are all kept, and the
            // stable sort keeps their input order.
            if (status == null || day.isoDayNumber !in 1..7) {
                null
            } else {
                BusinessHoursDay(
                    title = day.title.orEmpty(),
                    isoDayNumber = day.isoDayNumber,
                    status = status,
                    openingHour = parseTime(day.openingHour),
                    closingHour = parseTime(day.closingHour),
                )
            }
        }.sortedBy { it.isoDayNumber }
        // A section with a lunchtime but no valid day still gives null.
        if (days.isEmpty()) return null
        val from = parseTime(dto?.lunchtime?.from)
        val to = parseTime(dto?.lunchtime?.to)
        // Lunchtime needs both ends; one valid end alone is discarded.
        val lunchtime = if (from != null && to != null) BusinessHourLunchtime(from, to) else null
        return BusinessHours(days, lunchtime)
    }

    /**
     * Surrounding spaces are trimmed first: " 08:30 " parses to 08:30. ISO parsing rejects "8:30"
     * and gives null, but accepts seconds, as in "08:30:15".
     */
    private fun parseTime(value: String?): LocalTime? =
        value?.takeIf { it.isNotBlank() }?.let { runCatching { LocalTime.parse(it.trim()) }.getOrNull() }
}
