/*
 * Deletes the single id through the bulk endpoint, then emits a not-favourited state. The cached
 * ad is evicted only after the request succeeds.
 */
package advertisement.domain

import advertisement.ui.FavouriteUiModel
import api.AdApi
import com.oblera.hasznaltauto.network.request.RemoveRequest
import io.reactivex.rxjava3.core.Single

/** Removes the ad from the favourites. */
class RemoveFromFavouritesUseCase(private val api: AdApi, private val cache: AdCache) {
    fun execute(adId: Long): Single<FavouriteUiModel> =
        api.removeFavourites(RemoveRequest(listOf(adId)))
            .andThen(Single.fromCallable { FavouriteUiModel(false) })
            .doOnSuccess { cache.remove(adId) }
}
