/*
 * Reports a registration error to analytics, passing the message as the event's only parameter.
 */
package app.registration

import analytics.AnalyticsTracker

class RegistrationErrorTracker(private val tracker: AnalyticsTracker) {
    companion object

    fun trackError(errorMessage: String) {
        val params = mapOf("acmh_error_message" to errorMessage)
        tracker.track("registration_error", params)
    }
}
