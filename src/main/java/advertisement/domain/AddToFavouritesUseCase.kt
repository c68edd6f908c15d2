/*
 * Posts the favourite request with its third field null and maps the echoed note into a favourited
 * UI state. On success it evicts the cached ad, so the next GetAdUseCase call refetches the flag
 * and the note.
 */
package advertisement.domain

import advertisement.ui.FavouriteUiModel
import api.AdApi
import com.oblera.hasznaltauto.network.request.ParkingAdRequest
import io.reactivex.rxjava3.core.Single

/** Saves the ad as a favourite with its note (or changes the note); the server echoes the note. */
class AddToFavouritesUseCase(private val api: AdApi, private val cache: AdCache) {
    fun execute(adId: Long, note: String?): Single<FavouriteUiModel> =
        api.addFavourite(ParkingAdRequest(adId, note, null))
            .map { FavouriteUiModel(true, it.note) }
            .doOnSuccess { cache.remove(adId) }
}
