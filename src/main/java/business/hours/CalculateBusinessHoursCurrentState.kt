/*
 * Derives the current business status from the clock's local date-time by finding the schedule
 * entry for today's ISO weekday, turning Open into Closed outside that day's hours and flagging
 * the lunch window. findNextStatus then chooses the next change: today's opening or closing time
 * while today's range still lies ahead, and otherwise the opening of the next Open weekday,
 * wrapping to the lowest one. calculate throws when no entry matches today.
 */
package business.hours

import java.time.Clock
import java.time.LocalDateTime
import java.time.LocalTime

import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus

import java.util.NoSuchElementException

class CalculateBusinessHoursCurrentState {
    private fun findNextStatus(
        businessHours: BusinessHours,
        today: BusinessHoursDay,
        todayRange: ClosedRange<LocalTime>?,
        now: LocalDateTime
    ): Pair<Int?, LocalTime?> {
        if (todayRange != null && now.toLocalTime() < todayRange.start) {
            return Pair(
                null,
                today.openingHour,
            )
        }
        // The range end is inclusive, so exactly at closing time the status is still Open and
        // closing is still reported as the next change.
        if (todayRange != null && now.toLocalTime() <= todayRange.endInclusive) {
            return Pair(
                null,
                today.closingHour,
            )
        }

        // This point is reached after closing, or on a day without both hours, and it ignores the
        // hours of days that are not Open.
        val openDays = businessHours.days.filter { it.status == BusinessStatus.Open }
        if (openDays.isEmpty()) {
            return Pair(
                null,
                null,
            )
        }
        // Takes the first Open day after today in list order, so days are expected in ascending
        // order; for example, today 5 with Open days 1 to 5 wraps to 1.
        val earliestNextDay =
            openDays.firstOrNull { it.isoDayNumber > today.isoDayNumber } ?: openDays.minBy { it.isoDayNumber }
        return Pair(
            earliestNextDay.isoDayNumber,
            earliestNextDay.openingHour,
        )
    }

    fun calculate(
        businessHours: BusinessHours,
        clock: Clock,
    ): BusinessHoursCurrentStatus {
        val now =
            LocalDateTime.now(
                clock,
            )
        // The first entry whose number equals today's weekday wins, and any later duplicates are
        // never reached.
        businessHours.days.forEach { day ->
            if (day.isoDayNumber == now.dayOfWeek.value) {
                // Lunch is checked on every day, whether the day is open or not.
                val lunchRange =
                    businessHours.lunchtime?.let { (from, to) ->
                        from..to
                    }
                val dayRange =
                    if (day.openingHour != null && day.closingHour != null) {
                        day.openingHour..day.closingHour
                    } else {
                        null
                    }
                // Only Open is downgraded, so a day missing either hour keeps its listed status
                // all day.
                val status =
                    if (day.status == BusinessStatus.Open &&
                        dayRange != null &&
                        now.toLocalTime() !in dayRange
                    ) {
                        BusinessStatus.Closed
                    } else {
                        day.status
                    }
                val nextStatusData =
                    findNextStatus(
                        businessHours = businessHours,
                        today = day,
                        now = now,
                        todayRange = dayRange,
                    )
                return BusinessHoursCurrentStatus(
                    status = status,
                    isoDayNumber = day.isoDayNumber,
                    nextStatusIsoDayNumber = nextStatusData.first,
                    nextStatusTime = nextStatusData.second,
                    isLunchtime = lunchRange?.contains(now.toLocalTime()) ?: false,
                )
            }
        }
        // Reached only when no entry has today's weekday, for example a Monday-to-Friday list
        // queried on a Saturday.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
