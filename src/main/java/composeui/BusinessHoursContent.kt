/*
 * Bridges into view-based code: setContent installs the themed business hours box in a ComposeView
 * and ties it to an optional visibility flow.
 */
package composeui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.businesshours.ui.BusinessHoursBox
import app.ui.theme.AppTheme
import business.hours.BusinessHours
import business.hours.BusinessHoursCurrentStateFlow
import business.hours.CalculateBusinessHoursCurrentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.time.Clock

/** Puts the business hours box into a view-based screen (trader detail). */
object BusinessHoursContent {
    /**
     * Shows [businessHours] with its live status (system clock). While [visibilityEvent] last
     * said false the box is left out, so the status stops ticking off screen.
     */
    @JvmStatic
    fun setContent(view: ComposeView, businessHours: BusinessHours, visibilityEvent: Flow<Boolean>?) {
        view.setContent {
            AppTheme {
                // Remembered per flow object, so recomposition doesn't restart collection; a null
                // flow becomes emptyFlow, which never emits, so the box stays shown.
                val visible by remember(visibilityEvent) { visibilityEvent ?: emptyFlow() }.collectAsState(initial = true)
                if (visible) {
                    // Built once per businessHours; leaving composition while hidden drops it, and
                    // becoming visible again builds and collects a new one.
                    val statusFlow = remember(businessHours) {
                        BusinessHoursCurrentStateFlow(CalculateBusinessHoursCurrentState())
                            .observeCurrentStatus(businessHours, Clock.systemDefaultZone())
                    }
                    // null until the flow's first status, and nothing is drawn before then.
                    val status by statusFlow.collectAsState(initial = null)
                    status?.let {
                        BusinessHoursBox(businessHours, it, modifier = Modifier.padding(16.dp))
                    }
                }
            }
        }
    }
}
