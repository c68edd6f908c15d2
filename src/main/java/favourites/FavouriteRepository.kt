/*
 * Keeps an appended, in-memory list of favourite ads and hands out copies of it. The first
 * getPages call fetches; later calls return the cache until clear resets every field. Each
 * successful page appends its items and stores the next link and the total. remove and saveComment
 * change the list only after the server completes.
 */
package favourites

import api.AdApi
import com.oblera.hasznaltauto.data.advertisement.AdListItem
import com.oblera.hasznaltauto.network.request.ModParkingCommentRequest
import com.oblera.hasznaltauto.network.request.RemoveRequest
import com.oblera.hasznaltauto.network.response.FavouriteAdListResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import repository.FavouritesRepository

/**
 * The signed-in user's favourites over the REST API. Pages are requested PAGE_SIZE at a time and
 * kept in order; the next page follows the response's _links.next href.
 */
class FavouriteRepository(private val api: AdApi) : FavouritesRepository {

    private val loaded = mutableListOf<AdListItem>()
    private var started = false
    private var nextHref: String? = null
    private var totalCount = 0
    private var failed = false
    private var lastRequest: (() -> Single<FavouriteAdListResponse>)? = null

    /**
     * Copies under the lock, so callers get a list that later responses won't change.
     */
    @Synchronized
    private fun snapshot(): List<AdListItem> = loaded.toList()

    override fun getPages(): Single<List<AdListItem>> =
        if (started) Single.fromCallable(::snapshot) else request { api.getFavourites(PAGE_SIZE) }

    override fun loadNextPage(): Single<List<AdListItem>> {
        // With no next link, the call falls back to getPages, which returns the cached list
        // without a request once a page has arrived.
        val href = nextHref ?: return getPages()
        return request { api.getFavouritesPage(href) }
    }

    override fun getTotalCount(): Int = totalCount

    override fun hasFailed(): Boolean = failed

    /**
     * Repeats the last call passed to request, or starts over through getPages when there is none.
     */
    override fun retry(): Single<List<AdListItem>> = lastRequest?.let { request(it) } ?: getPages()

    @Synchronized
    override fun clear() {
        loaded.clear()
        started = false
        nextHref = null
        totalCount = 0
        failed = false
        lastRequest = null
    }

    override fun remove(ids: List<Long>): Completable =
        api.removeFavourites(RemoveRequest(ids)).doOnComplete {
            synchronized(this) {
                val before = loaded.size
                loaded.removeAll { it.id in ids }
                // Lowers the total by the number actually removed, floored at zero; for example, a
                // total of 45 with 3 of 5 ids loaded becomes 42.
                totalCount = maxOf(0, totalCount - (before - loaded.size))
            }
        }

    override fun saveComment(id: Long, comment: String?): Completable {
        // The previous note is read before the call and sent along with the new one.
        val oldComment = synchronized(this) { loaded.firstOrNull { it.id == id }?.parkingComment }
        return api.saveFavouriteNote(id, ModParkingCommentRequest(comment, oldComment)).doOnComplete {
            synchronized(this) {
                loaded.replaceAll { if (it.id == id) it.copy(parkingComment = comment) else it }
            }
        }
    }

    private fun request(call: () -> Single<FavouriteAdListResponse>): Single<List<AdListItem>> {
        lastRequest = call
        // defer runs the call only on subscribe, so each subscription makes a fresh request.
        return Single.defer(call)
            .doOnSuccess { response ->
                synchronized(this) {
                    started = true
                    failed = false
                    loaded.addAll(response.items)
                    nextHref = response.links?.next?.href
                    // Without meta, the total falls back to the items loaded so far; for example,
                    // 40 after two pages of 20.
                    totalCount = response.meta?.totalCount ?: loaded.size
                }
            }
            .doOnError { failed = true }
            .map { snapshot() }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
