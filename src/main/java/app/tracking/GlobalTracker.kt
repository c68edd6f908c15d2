/*
 * Process-wide forwarder to one settable Tracker, volatile for cross-thread visibility; track is
 * dropped while none is set.
 */
package app.tracking

object GlobalTracker : Tracker {
    @Volatile
    private var tracker: Tracker? = null
    override fun onTrack(model: AnalyticsTrackModel) {
        tracker?.onTrack(model)
    }
    fun track(model: AnalyticsTrackModel) = onTrack(model)
    fun setTracker(tracker: Tracker?) {
        this.tracker = tracker
    }
}
