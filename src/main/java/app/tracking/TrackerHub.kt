/*
 * Tracker that fans work out to a list of child trackers. trackAll runs onPrepare on every child
 * before calling onTrack on each one, so all children are prepared before any of them tracks.
 */
package app.tracking

interface TrackerHub : Tracker {

    val trackers: MutableList<Tracker>

    override fun onPrepare(model: AnalyticsTrackModel) {
        for (tracker in trackers) {
            tracker.onPrepare(model)
        }
    }

    /**
     * Skips a tracker already in the list, compared with equals.
     */
    fun addTracker(tracker: Tracker) {
        if (trackers.contains(tracker)) {
            return
        }
        trackers.add(tracker)
    }

    fun trackAll(model: AnalyticsTrackModel) {
        onPrepare(model)
        for (tracker in trackers) {
            tracker.onTrack(model)
        }
    }

}
