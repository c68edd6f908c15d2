package app.tracking

/**
 * Track type for a plain view or link: it adds no object params to the model.
 */
object EmptyTrackParams : TrackType()
