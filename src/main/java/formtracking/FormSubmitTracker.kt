/*
 * Each call sends one parameterless event through the tracker; the class is built by injection.
 */
package formtracking

import analytics.AnalyticsTracker
import javax.inject.Inject

/** The login form's "login_button_clicked" event (no parameters). */
class FormSubmitTracker @Inject constructor(private val tracker: AnalyticsTracker) {
    fun track() {
        tracker.track("login_button_clicked")
    }
}
