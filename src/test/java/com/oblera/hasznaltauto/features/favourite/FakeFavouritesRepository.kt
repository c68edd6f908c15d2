/*
 * Backs FavouritesRepository with a mutable list for the view model tests. Every load returns a
 * copy of the list and the total is its size. remove and saveComment change the list when
 * subscribed, so a later load reflects the change, and hasFailed always reports false.
 */
package com.oblera.hasznaltauto.features.favourite

import com.oblera.hasznaltauto.data.advertisement.AdListItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import repository.FavouritesRepository

/** In-memory favourites for the view model tests: one page holding every ad. */
class FakeFavouritesRepository(vararg ads: AdListItem) : FavouritesRepository {
    val ads = ads.toMutableList()

    /**
     * toList copies, so a page a caller already holds is unchanged by later removals or notes.
     */
    override fun getPages(): Single<List<AdListItem>> = Single.fromCallable { ads.toList() }
    override fun loadNextPage(): Single<List<AdListItem>> = getPages()
    override fun getTotalCount(): Int = ads.size
    override fun hasFailed(): Boolean = false
    override fun retry(): Single<List<AdListItem>> = getPages()
    override fun clear() = Unit
    override fun remove(ids: List<Long>): Completable = Completable.fromAction { ads.removeAll { it.id in ids } }
    override fun saveComment(id: Long, comment: String?): Completable = Completable.fromAction {
        ads.replaceAll { if (it.id == id) it.copy(parkingComment = comment) else it }
    }
}
