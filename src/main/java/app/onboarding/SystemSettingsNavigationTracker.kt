/*
 * Sends an analytics event for leaving to system settings, with onboarding_last_page as origin
 * page.
 */
package app.onboarding

import analytics.AnalyticsTracker

class SystemSettingsNavigationTracker(
    private val tracker: AnalyticsTracker,
) {

    fun trackNavigationToSystemSettings() {
        tracker.track(
            "navigation_to_system_settings",
            mapOf("acmh_origin_page_name" to "onboarding_last_page"),
        )
    }
}
