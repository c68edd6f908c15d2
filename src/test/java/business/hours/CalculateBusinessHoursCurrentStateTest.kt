/*
 * Runs CalculateBusinessHoursCurrentState against one fixed week with a clock pinned per test,
 * where at(day, time) gives ISO weekday day at that time in UTC. The result carries the current
 * status, the lunch flag, today's ISO day, and the day and time of the next change. A null next
 * day means the change falls today. The mapper test below covers the DTO-to-domain step that
 * produces such a week.
 */
package business.hours

import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Clock
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset

/** Business hours rules of the seller box (J10) and trader detail (J15), with a fixed clock. */
class CalculateBusinessHoursCurrentStateTest {
    private val calculate = CalculateBusinessHoursCurrentState()

    private fun t(s: String) = LocalTime.parse(s)

    // Mon-Fri 08:00-17:00, Saturday negotiable, Sunday closed; lunch 12:00-13:00.
    private val week = BusinessHours(
        days = (1..5).map { BusinessHoursDay("nap$it", it, BusinessStatus.Open, t("08:00"), t("17:00")) } +
            BusinessHoursDay("szombat", 6, BusinessStatus.Negotiable) +
            BusinessHoursDay("vasárnap", 7, BusinessStatus.Closed),
        lunchtime = BusinessHourLunchtime(t("12:00"), t("13:00")),
    )

    // 2026-12-14 is a Monday.
    private fun at(day: Int, time: String): Clock =
        Clock.fixed(LocalDateTime.of(2026, 12, 13 + day, 0, 0).with(t(time)).toInstant(ZoneOffset.UTC), ZoneOffset.UTC)

    @Test
    fun openDuringHoursUntilClosing() {
        // Wednesday 10:00 is inside 08:00-17:00 and outside lunch, so the next change is today's
        // closing.
        val s = calculate.calculate(week, at(3, "10:00"))
        assertEquals(BusinessStatus.Open, s.status)
        assertFalse(s.isLunchtime)
        assertEquals(3, s.isoDayNumber)
        assertNull(s.nextStatusIsoDayNumber)
        assertEquals(t("17:00"), s.nextStatusTime)
    }

    @Test
    fun closedBeforeOpeningAndAfterClosing() {
        // Before opening, the next change is today's opening, so the next day stays null.
        val before = calculate.calculate(week, at(3, "07:30"))
        assertEquals(BusinessStatus.Closed, before.status)
        assertNull(before.nextStatusIsoDayNumber)
        assertEquals(t("08:00"), before.nextStatusTime)

        // One minute past closing already counts as closed, and the next opening moves to
        // Thursday, day 4.
        val after = calculate.calculate(week, at(3, "17:01"))
        assertEquals(BusinessStatus.Closed, after.status)
        assertEquals(4, after.nextStatusIsoDayNumber)
        assertEquals(t("08:00"), after.nextStatusTime)
    }

    @Test
    fun lunchtimeKeepsOpenStatusWithFlag() {
        // Tuesday 12:30 falls in the 12:00-13:00 lunch. The status stays Open and only the flag
        // marks the break.
        val s = calculate.calculate(week, at(2, "12:30"))
        assertEquals(BusinessStatus.Open, s.status)
        assertTrue(s.isLunchtime)
    }

    @Test
    fun negotiableDayKeepsItsStatus() {
        // Saturday is reported as Negotiable rather than Open or Closed. The next day given is
        // Monday because Sunday is closed.
        val s = calculate.calculate(week, at(6, "10:00"))
        assertEquals(BusinessStatus.Negotiable, s.status)
        assertEquals(1, s.nextStatusIsoDayNumber)
    }

    @Test
    fun nextOpeningWrapsOverTheWeekEnd() {
        // From Friday evening, the search skips the negotiable Saturday and the closed Sunday and
        // wraps to Monday, day 1.
        val friday = calculate.calculate(week, at(5, "18:00"))
        assertEquals(BusinessStatus.Closed, friday.status)
        assertEquals(1, friday.nextStatusIsoDayNumber)
        assertEquals(t("08:00"), friday.nextStatusTime)

        val sunday = calculate.calculate(week, at(7, "09:00"))
        assertEquals(BusinessStatus.Closed, sunday.status)
        assertEquals(1, sunday.nextStatusIsoDayNumber)
    }

    @Test
    fun noOpenDayHasNoNextOpening() {
        // With a single day that is closed, no opening exists anywhere, so both next fields are
        // null.
        val closed = BusinessHours(listOf(BusinessHoursDay("hétfő", 1, BusinessStatus.Closed)))
        val s = calculate.calculate(closed, at(1, "10:00"))
        assertNull(s.nextStatusIsoDayNumber)
        assertNull(s.nextStatusTime)
    }

    @Test(expected = NoSuchElementException::class)
    fun missingTodayThrows() {
        // The clock is on Tuesday but only Monday is listed, and the lookup of today's entry
        // throws instead of falling back.
        calculate.calculate(BusinessHours(listOf(BusinessHoursDay("hétfő", 1, BusinessStatus.Open))), at(2, "10:00"))
    }
}

/** The "businessHours" section maps to the domain: unknown statuses and bad hours are dropped. */
class BusinessHoursMapperTest {
    @Test
    fun mapsDaysAndLunchtime() {
        val dto = com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDto(
            days = listOf(
                com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDayDto("kedd", 2, "Open", "08:00", "17:00"),
                com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDayDto("hétfő", 1, "Negotiable", "x", null),
                com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDayDto("?", 3, "Unknown"),
            ),
            lunchtime = com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursLunchtimeDto("12:00", "12:30"),
        )
        // map returns a nullable result, hence the !! for a non-null DTO.
        val hours = BusinessHoursMapper.map(dto)!!
        // Days come out sorted by ISO number, and the entry with the Unknown status for day 3 is
        // gone.
        assertEquals(listOf(1, 2), hours.days.map { it.isoDayNumber })
        assertEquals(BusinessStatus.Negotiable, hours.days[0].status)
        // The unparseable opening "x" becomes null while its day is kept.
        assertNull(hours.days[0].openingHour)
        assertEquals(LocalTime.of(17, 0), hours.days[1].closingHour)
        assertEquals(BusinessHourLunchtime(LocalTime.NOON, LocalTime.of(12, 30)), hours.lunchtime)
        // A null DTO maps to null.
        assertNull(BusinessHoursMapper.map(null))
    }
}
