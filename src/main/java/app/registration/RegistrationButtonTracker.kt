/*
 * Sends a parameterless analytics event when the registration button is clicked.
 */
package app.registration

import analytics.AnalyticsTracker

class RegistrationButtonTracker(private val tracker: AnalyticsTracker) {
    fun trackButtonClick() {
        tracker.track("registration_button_clicked")
    }
}
