/*
 * Gives several caller-facing names to the same EmptyTrackParams object.
 */
package app.tracking

/**
 * Track types shared by plain view and link calls. The names are the ones callers use; all of them
 * are EmptyTrackParams, which adds no object params.
 */
object AnalyticsConstants {
    @JvmField
    val TRACK_TYPE: TrackType = EmptyTrackParams

    @JvmField
    val TRACK_TYPE_VIEW: TrackType = EmptyTrackParams

    val trackType: TrackType = EmptyTrackParams

    val LINK: TrackType = EmptyTrackParams
}
