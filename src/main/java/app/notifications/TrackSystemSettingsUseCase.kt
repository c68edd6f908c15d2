/*
 * Invoking it sends one fixed navigation_to_system_settings event through the injected tracker,
 * always with the saved-search list page as origin.
 */
package app.notifications

import analytics.AnalyticsTracker

/** Event: the user went from a saved search's alerts to the system notification settings. */
class TrackSystemSettingsUseCase(private val tracker: AnalyticsTracker) {
    operator fun invoke() = tracker.track(
        "navigation_to_system_settings",
        mapOf("acmh_origin_page_type" to "saved_search", "acmh_origin_page_name" to "favorite_search_list_page"),
    )
}
