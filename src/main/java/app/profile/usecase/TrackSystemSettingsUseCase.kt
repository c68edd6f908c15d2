/*
 * Sends one model through GlobalTracker that names the navigation to system settings and gives the
 * profile page as origin, with no other params.
 */
package app.profile.usecase

import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker

/** Event: the user went from the profile to the system notification settings. */
class TrackSystemSettingsUseCase {
    fun track() {
        GlobalTracker.track(AnalyticsTrackModel().apply {
            params["acmh_event_name"] = "navigation_to_system_settings"
            params["acmh_origin_page_name"] = "profile_page"
        })
    }
}
