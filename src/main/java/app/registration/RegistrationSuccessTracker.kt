/*
 * Sends a parameterless analytics event after a successful registration.
 */
package app.registration

import analytics.AnalyticsTracker

class RegistrationSuccessTracker(private val tracker: AnalyticsTracker) {
    fun trackSuccess() {
        tracker.track("registration_success")
    }
}
