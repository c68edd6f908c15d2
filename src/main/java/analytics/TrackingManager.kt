/*
 * Sends one link event named search_filters, with the category and the advanced flag as its custom
 * data.
 */
package analytics

import app.pulse.track.CustomTrackModel
import app.tracking.AnalyticsTrackModel
import app.tracking.CustomEvent
import app.tracking.GlobalTracker

/** Hands the search form's filter event (category, advanced or simple form) on to GlobalTracker. */
object TrackingManager {
    fun trackFilters(category: String, advanced: Boolean) {
        // The same name serves as the link's page, its link name and the custom event name.
        val event = "search_filters"
        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackLink(event, category, event, CustomEvent(event, null, CustomTrackModel(data = mapOf("category" to category, "advanced" to advanced))))
        )
    }
}
