package app.tracking

/**
 * Object event for one favourite ad (its id is the object id), e.g. when it is removed.
 */
class FavouriteAdTrackModel(adId: String, accountId: String?) : ObjectTrackType(adId, accountId)
