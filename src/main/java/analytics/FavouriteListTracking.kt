/*
 * Packs the favourites list into a tracked object of type favorites_list. Each listed ad is
 * unwrapped from its FavouriteAd, and the ads are serialised as a JSON array into the comparison
 * model.
 */
package analytics

import app.pulse.track.ComparisonTrackModel
import app.textutil.toJsonArray
import app.tracking.ModelTrackType
import app.tracking.TrackType
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd

/**
 * Track params of the favourites list view: the listed ads under the given list name.
 */
object FavouriteListTracking {

    /**
     * The page type is fixed to listing; only the account, the list name and the ads vary.
     */
    fun buildParams(accountId: String?, listName: String, ads: List<FavouriteAd>): TrackType =
        FavouriteListEvent(
            accountId,
            ComparisonTrackModel(pageType = "listing", listName = listName, listItems = ads.map { it.ad }.toJsonArray())
        )

    /** The favourites list as a tracked object. */
    class FavouriteListEvent(accountId: String?, trackModel: ComparisonTrackModel) :
        ModelTrackType("favorites_list", accountId, trackModel)
}
