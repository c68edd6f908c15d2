/*
 * Sends one analytics event per call, with the given error text as its only parameter.
 */
package formtracking

import analytics.AnalyticsTracker
import javax.inject.Inject

/** The login form's "login_error" event with the error under "acmh_error_message". */
class FormErrorTracker @Inject constructor(private val tracker: AnalyticsTracker) {
    fun trackError(errorMessage: String) {
        tracker.track("login_error", mapOf("acmh_error_message" to errorMessage))
    }
}
