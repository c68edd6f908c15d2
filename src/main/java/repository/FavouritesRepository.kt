package repository

import com.oblera.hasznaltauto.data.advertisement.AdListItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user's favourite ads, loaded page by page (the DI builds it as
 * favourites.FavouriteRepository over the REST API). The pages loaded so far are kept until clear().
 */
interface FavouritesRepository {

    /** Every favourite loaded so far, loading the first page when none is loaded yet. */
    fun getPages(): Single<List<AdListItem>>

    /** Loads the next page when there is one; gives every favourite loaded so far. */
    fun loadNextPage(): Single<List<AdListItem>>

    /** The server's count of favourites, as of the last page loaded. */
    fun getTotalCount(): Int

    /** Whether the last page request failed. */
    fun hasFailed(): Boolean

    /** Repeats the failed page request; gives every favourite loaded so far. */
    fun retry(): Single<List<AdListItem>>

    /** Forgets the loaded pages, so the next getPages() starts from the first page. */
    fun clear()

    /** Removes ads from the favourites; the kept pages drop them. */
    fun remove(ids: List<Long>): Completable

    /** Sets an ad's parking note (null clears it); the kept pages take the new note. */
    fun saveComment(id: Long, comment: String?): Completable
}
