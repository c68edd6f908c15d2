/*
 * Confirmed ad insertion event; its object id is always "ad_insertion_confirmed".
 */
package app.tracking

import app.pulse.track.AdCreatedTrackModel

class AdCreatedEvent(accountId: String?, trackModel: AdCreatedTrackModel) : ModelTrackType("ad_insertion_confirmed", accountId, trackModel)
