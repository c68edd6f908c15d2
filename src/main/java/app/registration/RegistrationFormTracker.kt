/*
 * Sends a parameterless analytics event when the registration form is viewed.
 */
package app.registration

import analytics.AnalyticsTracker

class RegistrationFormTracker(private val tracker: AnalyticsTracker) {
    fun trackFormViewed() {
        tracker.track("registration_form_viewed")
    }
}
