package app.tracking

import app.pulse.track.ListTrackModel

/**
 * Fixed objectId listing_page, reported as view_listing.
 */
class ListingPageEvent(accountId: String?, trackModel: ListTrackModel) : ModelTrackType("listing_page", accountId, trackModel)
