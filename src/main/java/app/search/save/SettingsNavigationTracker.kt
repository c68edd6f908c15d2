/*
 * Records a move to system settings, tagged as coming from the saved-search success page.
 */
package app.search.save

import analytics.AnalyticsTracker

class SettingsNavigationTracker(private val tracker: AnalyticsTracker) {

    fun trackSystemSettingsNavigation() {
        tracker.track(
            "navigation_to_system_settings",
            mapOf(
                "acmh_origin_page_type" to "saved_search",
                "acmh_origin_page_name" to "save_search_success_page"
            )
        )
    }

}
