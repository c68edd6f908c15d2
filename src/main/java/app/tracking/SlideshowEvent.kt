/*
 * Slideshow model event with its own optional listId, written as acmh_list_id.
 */
package app.tracking

import app.pulse.track.PulsePhyronTrackModel

class SlideshowEvent(val listId: String?, accountId: String?, trackModel: PulsePhyronTrackModel) : ModelTrackType("slideshow", accountId, trackModel)
