package app.tracking

import app.pulse.track.VideoTrackModel

/**
 * Not a ListTrackType, so applyEventParams checks it separately to add listId.
 */
class SlideshowEvent(val listId: String?, accountId: String?, trackModel: VideoTrackModel) : ModelTrackType("slideshow", accountId, trackModel)
