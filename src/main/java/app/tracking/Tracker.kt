/*
 * Tracker contract: an optional no-op prepare step, a required onTrack, and a class-name default
 * name.
 */
package app.tracking

interface Tracker {
    fun onPrepare(model: AnalyticsTrackModel) {

    }

    fun onTrack(model: AnalyticsTrackModel)

    fun getName() : String {
        return javaClass.simpleName
    }
}
