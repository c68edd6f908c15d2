package repository

import com.oblera.hasznaltauto.data.ad.Ad
import io.reactivex.rxjava3.core.Single

/**
 * Loads the two ads of a comparison (the DI builds it as listingdata.ListingRepository over the
 * REST API).
 */
interface ComparisonRepository {

    /** Both ads' details; the first id's ad is the pair's first. */
    fun fetchAdPair(firstId: Long, secondId: Long): Single<Pair<Ad, Ad>>
}
