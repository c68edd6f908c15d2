/*
 * Reports a saved search to two analytics trackers, each under its own event name.
 */
package app.search.save

import analytics.AnalyticsTracker

import com.oblera.hasznaltauto.manager.EventTracker

class SavedSearchTracker(
    private val tracker: AnalyticsTracker,
    private val analyticsManager: EventTracker
) {

    fun trackSavedSearch() {
        tracker.track("listing_saved")
        analyticsManager.trackEvent("saved_search")
    }

}
