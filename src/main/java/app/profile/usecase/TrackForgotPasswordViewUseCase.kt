/*
 * Sends one page-view model through GlobalTracker with a fixed event type and page name; it takes
 * no input.
 */
package app.profile.usecase

import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker

/** Page view after a password-reset request was sent from the profile. */
class TrackForgotPasswordViewUseCase {
    fun track() {
        GlobalTracker.track(AnalyticsTrackModel().apply {
            params["acmh_event_type"] = "view_page"
            params["acmh_page_name"] = "forgot_password_page"
        })
    }
}
