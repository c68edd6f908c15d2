/*
 * Object event base carrying a TrackModel whose query map is merged last.
 */
package app.tracking

import app.pulse.track.TrackModel

abstract class ModelTrackType(objectId: String, accountId: String?, val trackModel: TrackModel) :
    ObjectTrackType(objectId, accountId)
