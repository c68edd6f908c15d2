/*
 * Sends the same parameterless event through the tracker every time track is called.
 */
package formtracking

import analytics.AnalyticsTracker
import javax.inject.Inject

/** The login form's "login_form_viewed" event (no parameters). */
class FormViewedTracker @Inject constructor(private val tracker: AnalyticsTracker) {
    fun track() {
        tracker.track("login_form_viewed")
    }
}
