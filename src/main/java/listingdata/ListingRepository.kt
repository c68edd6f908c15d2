/*
 * Fetches two ads' details at once by zipping both API calls; the pair keeps the argument order.
 */
package listingdata

import api.AdApi
import com.oblera.hasznaltauto.data.ad.Ad
import io.reactivex.rxjava3.core.Single
import repository.ComparisonRepository

/**
 * Ad details over the REST API; for a comparison both ads are requested together.
 */
class ListingRepository(private val api: AdApi) : ComparisonRepository {

    /**
     * If either call fails, the zipped Single fails and no pair is emitted.
     */
    override fun fetchAdPair(firstId: Long, secondId: Long): Single<Pair<Ad, Ad>> =
        Single.zip(api.getAdDetails(firstId), api.getAdDetails(secondId)) { first, second -> Pair(first, second) }
}
