/*
 * Custom event whose caller-supplied event string becomes its object id.
 */
package app.tracking

import app.pulse.track.CustomTrackModel

class CustomEvent(event: String, accountId: String?, trackModel: CustomTrackModel) : ModelTrackType(event, accountId, trackModel)
