/*
 * Renders a collapsible business-hours panel: a clickable header that summarises the current open
 * or closed state and, when expanded, a schedule for each day plus an optional lunchtime row. The
 * public stateful overload owns the expanded flag and the animated chevron angle, then passes them
 * to the stateless overload, which callers can also use directly with their own state. The
 * stateless overload sets a default content color, always shows the header and shows the day list
 * only while expanded. The header and each day row read the same current-status object: the header
 * for its summary text, and the rows to bold today's entry.
 */
package app.businesshours.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus

import java.time.LocalTime

import business.hours.BusinessHours
import business.hours.BusinessHoursCurrentStatus
import business.hours.BusinessHoursDay

import app.ui.theme.openStatusColor

/**
 * Stateful entry point that starts collapsed and flips the expanded flag on each header click. The
 * flag is held with remember, not rememberSaveable, so it survives recomposition but resets to
 * collapsed when the composition is recreated.
 */
@Composable
public fun BusinessHoursBox(
    businessHours: BusinessHours,
    currentBusinessHoursCurrentStatus: BusinessHoursCurrentStatus,
    modifier: Modifier = Modifier,
    headerModifier: Modifier = Modifier,
) {
    // Only this function writes the flag, through the onHeaderClick lambda passed below.
    var isExpanded by remember { mutableStateOf(false) }
    // The arrow icon points up, so 0 degrees (expanded) shows it up and 180 degrees (collapsed)
    // shows it down. The default tween animates between the two instead of snapping.
    val chevronAngle by animateFloatAsState(
        targetValue = if (isExpanded) 0f else 180f,
        animationSpec = tween(),
        label = "Chevron rotation"
    )
    BusinessHoursBox(
        businessHours = businessHours,
        currentStatus = currentBusinessHoursCurrentStatus,
        isExpanded = isExpanded,
        chevronRotation = chevronAngle,
        onHeaderClick = { isExpanded = !isExpanded },
        modifier = modifier,
        headerModifier = headerModifier
    )
}

/**
 * Stateless overload that renders exactly the expanded flag and chevron angle it is given. The
 * caller must change isExpanded inside onHeaderClick, or clicks have no visible effect.
 */
@Composable
public fun BusinessHoursBox(
    businessHours: BusinessHours,
    currentStatus: BusinessHoursCurrentStatus,
    isExpanded: Boolean,
    chevronRotation: Float,
    onHeaderClick: () -> Unit,
    modifier: Modifier = Modifier,
    headerModifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // Icons and Texts below that set no color of their own take onSurface. The colored status
        // span in the header sets its own color.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
            BusinessHoursHeader(
                onHeaderClick = onHeaderClick,
                modifier = headerModifier,
                currentStatus = currentStatus,
                businessHours = businessHours,
                chevronRotation = chevronRotation
            )
            // The day list leaves the composition while collapsed. There is no size animation, so
            // the panel jumps in height while only the chevron animates.
            if (isExpanded) {
                BusinessHoursContent(
                    businessHours = businessHours,
                    currentStatus = currentStatus
                )
            }
        }
    }
}

/**
 * Builds the summary line. The first matching case wins: Negotiable, then lunchtime while Open,
 * then a colored open or closed label with an optional next-change suffix. The whole row is the
 * click target.
 */
@Composable
private fun BusinessHoursHeader(
    onHeaderClick: () -> Unit,
    currentStatus: BusinessHoursCurrentStatus,
    businessHours: BusinessHours,
    chevronRotation: Float,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onHeaderClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier) {
            // headerModifier from the public overloads arrives here as modifier and is applied
            // only to this leading icon, not to the row.
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
                modifier = modifier
            )
            Spacer(modifier = Modifier.width(8.dp))
            when {
                currentStatus.status == BusinessStatus.Negotiable -> {
                    Text(
                        text = stringResource(R.string.business_hours_header_negotiable)
                    )
                }

                // Lunchtime only replaces the label while the status is Open. Any other status
                // with isLunchtime set falls through to the else branch.
                currentStatus.isLunchtime && currentStatus.status == BusinessStatus.Open -> {
                    Text(
                        text = stringResource(R.string.business_hours_status_lunchtime)
                    )
                }

                else -> {
                    // Every status other than Open reaches this branch, is shown with the closed
                    // label and uses the theme error color.
                    val color =
                        if (currentStatus.status == BusinessStatus.Open) MaterialTheme.colors.openStatusColor else MaterialTheme.colors.error
                    val status = if (currentStatus.status == BusinessStatus.Open) {
                        R.string.business_hours_status_open
                    } else {
                        R.string.business_hours_status_closed
                    }

                    Text(
                        text = buildAnnotatedString {
                            withStyle(MaterialTheme.typography.body1.copy(color = color).toSpanStyle()) {
                                append(stringResource(status))
                            }
                            // With no next-change time only the colored label is shown, with no
                            // "until" or "opens" suffix.
                            if (currentStatus.nextStatusTime != null) {
                                // Open uses only the time. nextStatusIsoDayNumber is ignored on
                                // this path.
                                if (currentStatus.status == BusinessStatus.Open) {
                                    append(
                                        stringResource(
                                            R.string.business_hours_status_open_until,
                                            currentStatus.nextStatusTime
                                        )
                                    )
                                } else if (currentStatus.nextStatusIsoDayNumber != null) {

                                    // The day number is matched against the listed days to get a
                                    // display title. For example, next day 1 with time 08:00 finds
                                    // the day whose isoDayNumber is 1 and passes its title and
                                    // 08:00 into the format string.
                                    val nextStatusDay = businessHours.days.find {
                                        it.isoDayNumber == currentStatus.nextStatusIsoDayNumber
                                    }?.title

                                    // If no listed day has that number, no suffix is appended, not
                                    // even the time alone.
                                    if (nextStatusDay != null) {
                                        append(
                                            stringResource(
                                                R.string.business_hours_status_opens_on_day_at,
                                                nextStatusDay,
                                                currentStatus.nextStatusTime
                                            )
                                        )
                                    }
                                } else {
                                    // Closed with a time but no day number shows only the
                                    // reopening time, passed into the format string.
                                    append(
                                        stringResource(
                                            R.string.business_hours_status_opens_at,
                                            currentStatus.nextStatusTime
                                        )
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
        // Trailing chevron, pushed to the far end by SpaceBetween. Its angle comes entirely from
        // the caller.
        Icon(
            imageVector = Icons.Default.KeyboardArrowUp,
            contentDescription = null,
            modifier = Modifier
                .rotate(chevronRotation)
        )
    }
}

/**
 * Expanded body: an 8dp top gap, then one row for each day in list order, then a divider and
 * lunchtime row only when lunchtime is set.
 */
@Composable
private fun BusinessHoursContent(
    businessHours: BusinessHours,
    currentStatus: BusinessHoursCurrentStatus,
) {
    Column(
        modifier = Modifier
    ) {
        Spacer(
            modifier = Modifier
                .height(8.dp),
        )
        // map is used only for its side effect of emitting composables, so each day gets an 8dp
        // gap above its row.
        businessHours.days.map { day ->
            Spacer(
                modifier = Modifier
                    .height(8.dp),
            )
            BusinessHoursDayRow(day, currentStatus)
        }
        // The lunchtime row reuses the 32dp start padding and 100dp label width of the day rows,
        // so its times line up under the day times.
        businessHours.lunchtime?.let {
            Divider(
                modifier = Modifier
                    .padding(start = 32.dp, top = 8.dp, bottom = 8.dp)
            )
            Row(modifier = Modifier) {
                Text(
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .width(100.dp),
                    text = stringResource(R.string.business_hours_status_lunchtime)
                )
                // from and to are shown through their string templates, with no extra formatting.
                Text(
                    text = "${it.from} - ${it.to}"
                )
            }
        }
    }
}

/**
 * One schedule line: the day title in a fixed 100dp column, then its hours or a status word. Both
 * parts are bold when this day matches today's ISO day number.
 */
@Composable
private fun BusinessHoursDayRow(
    day: BusinessHoursDay,
    currentStatus: BusinessHoursCurrentStatus,
) {
    // Today is decided by comparing ISO day numbers only, not titles. If no listed day matches, no
    // row is bold.
    val isToday = currentStatus.isoDayNumber == day.isoDayNumber
    Row(
        modifier = Modifier
    ) {
        Text(
            modifier = Modifier
                .padding(start = 32.dp)
                .width(100.dp),
            text = day.title,
            style = MaterialTheme.typography.body1.copy(
                fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal
            ),
        )
        when (day.status) {
            BusinessStatus.Open -> {
                // Open days show their opening and closing times through string templates. A
                // LocalTime of 08:00 is shown as "08:00".
                BusinessHoursDayRowInfo(
                    "${day.openingHour} - ${day.closingHour}",
                    isToday,
                )
            }

            BusinessStatus.Closed -> {
                BusinessHoursDayRowInfo(
                    stringResource(R.string.business_hours_status_closed),
                    isToday
                )
            }

            BusinessStatus.Negotiable -> {
                BusinessHoursDayRowInfo(
                    stringResource(R.string.business_hours_status_negotiable),
                    isToday
                )
            }

            else -> Unit
        }
    }
}

/**
 * Shared text for the right-hand column. It applies the bold weight on top of body1, so today's
 * hours match the bold title.
 */
@Composable
private fun BusinessHoursDayRowInfo(text: String, isToday: Boolean) {
    Text(
        text = text,
        fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal,
        style = MaterialTheme.typography.body1
    )
}

/**
 * Sample schedule: ISO days 1 to 5 are open 08:00–17:00, day 6 is Negotiable and day 7 is Closed.
 * The last two days have no opening or closing hour and no lunchtime.
 */
private val defaultBusinessHours = BusinessHours(
    days = listOf(
        BusinessHoursDay(
            title = "Hétfő",
            isoDayNumber = 1,
            status = BusinessStatus.Open,
            openingHour = LocalTime.parse("08:00"),
            closingHour = LocalTime.parse("17:00")
        ),
        BusinessHoursDay(
            title = "Kedd",
            isoDayNumber = 2,
            status = BusinessStatus.Open,
            openingHour = LocalTime.parse("08:00"),
            closingHour = LocalTime.parse("17:00")
        ),
        BusinessHoursDay(
            title = "Szerda",
            isoDayNumber = 3,
            status = BusinessStatus.Open,
            openingHour = LocalTime.parse("08:00"),
            closingHour = LocalTime.parse("17:00")
        ),
        BusinessHoursDay(
            title = "Csütörtök",
            isoDayNumber = 4,
            status = BusinessStatus.Open,
            openingHour = LocalTime.parse("08:00"),
            closingHour = LocalTime.parse("17:00")
        ),
        BusinessHoursDay(
            title = "Péntek",
            isoDayNumber = 5,
            status = BusinessStatus.Open,
            openingHour = LocalTime.parse("08:00"),
            closingHour = LocalTime.parse("17:00")
        ),
        BusinessHoursDay(
            title = "Szombat",
            isoDayNumber = 6,
            status = BusinessStatus.Negotiable
        ),
        BusinessHoursDay(
            title = "Vasárnap",
            isoDayNumber = 7,
            status = BusinessStatus.Closed
        )
    )
)
