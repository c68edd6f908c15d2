package advertisement.domain

import advertisement.ui.FavouriteUiModel
import api.AdApi
import com.oblera.hasznaltauto.features.adview.data.FavouriteAddedDto
import io.reactivex.rxjava3.core.Single

/** Saves the ad as a favourite with its note (or changes the note); the server echoes the note. */
class AddToFavouritesUseCase(private val api: AdApi, private val cache: AdCache) {
    fun execute(adId: Long, note: String?): Single<FavouriteUiModel> =
        api.addFavourite(adId, FavouriteAddedDto(note))
            .map { FavouriteUiModel(true, it.note) }
            .doOnSuccess { cache.remove(adId) }
}
