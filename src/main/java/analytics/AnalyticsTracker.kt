/*
 * Wraps the event name and its params as a view event of the standard track type; without params,
 * an empty map is sent.
 */
package analytics

import app.tracking.AnalyticsConstants
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import javax.inject.Inject

/** Sends one named event with its parameters to the app's trackers (GlobalTracker). */
class AnalyticsTracker @Inject constructor() {
    fun track(event: String, params: Map<String, Any?> = emptyMap()) {
        GlobalTracker.track(AnalyticsTrackModel().trackViewWithParams(event, null, AnalyticsConstants.TRACK_TYPE, params))
    }
}
