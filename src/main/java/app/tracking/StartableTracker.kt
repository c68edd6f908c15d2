/*
 * Tracker hub needing start(), which TrackingManager.startTrackers calls on each contained one.
 */
package app.tracking

interface StartableTracker : TrackerHub {
    fun start()
}
