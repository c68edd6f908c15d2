/*
 * Sends one profile page-view model through GlobalTracker that carries two flags the caller
 * supplies.
 */
package app.profile.usecase

import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker

/** Page view of the profile page with the push-marketing switch and the push permission. */
class TrackPageViewedUseCase {
    fun track(pushEnabled: Boolean, hasPushPermission: Boolean) {
        GlobalTracker.track(AnalyticsTrackModel().apply {
            params["acmh_event_type"] = "view_page"
            params["acmh_page_name"] = "profile_page"
            // The two flags travel nested as one map value under a single key, not as separate
            // top-level params.
            params["acmh_spt_custom"] = mapOf(
                "push_marketing_enabled" to pushEnabled,
                "push_notification_enabled" to hasPushPermission,
            )
        })
    }
}
