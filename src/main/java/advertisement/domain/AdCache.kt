/*
 * An insertion-ordered map of mapped ads; every method locks the instance, and put evicts the
 * oldest entry once there are more than ten.
 */
package advertisement.domain

import advertisement.ui.AdUiModel

/** The ads the ad view loaded, by id, until cleared. */
class AdCache {
    private val ads = LinkedHashMap<Long, AdUiModel>()

    @Synchronized
    fun get(adId: Long): AdUiModel? = ads[adId]

    @Synchronized
    fun put(ad: AdUiModel) {
        // Putting an id that is already stored keeps its first insertion slot, so it can still be
        // the first one evicted.
        ads[ad.id] = ad
        // Keeps the last few ads only.
        if (ads.size > MAX_ADS) ads.remove(ads.keys.first())
    }

    @Synchronized
    fun remove(adId: Long) {
        ads.remove(adId)
    }

    @Synchronized
    fun clear() {
        ads.clear()
    }

    private companion object {
        const val MAX_ADS = 10
    }
}
