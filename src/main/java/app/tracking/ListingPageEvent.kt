/*
 * Listing page event with object id "listing_page", tagged view_listing in analytics params.
 */
package app.tracking

import app.pulse.track.PulseListTrackModel

class ListingPageEvent(accountId: String?, trackModel: PulseListTrackModel) : ModelTrackType("listing_page", accountId, trackModel)
