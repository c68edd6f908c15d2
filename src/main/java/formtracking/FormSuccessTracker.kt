/*
 * Each call sends one event, without parameters, through the injected tracker.
 */
package formtracking

import analytics.AnalyticsTracker
import javax.inject.Inject

/** The login form's "login_success" event (no parameters). */
class FormSuccessTracker @Inject constructor(private val tracker: AnalyticsTracker) {
    fun track() {
        tracker.track("login_success")
    }
}
