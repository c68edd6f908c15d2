/*
 * Runs FavouriteRepository and ListingRepository against a StubServer on a free port, whose
 * address reaches the API through a system property. The favourite repository keeps the pages
 * loaded so far and the server's total count. getPages, remove, loadNextPage and clear act on that
 * state in turn, and the test checks that the list stays consistent across a removal.
 */
package favourites

import com.oblera.hasznaltauto.application.adApi
import api.AdApi
import com.oblera.hasznaltauto.network.ApiBaseUrl
import listingdata.ListingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import stub.server.StubServer

/**
 * J20/J21 against the stub server: favourites are paged by the server's next link, so a
 * favourite removed from a page already shown neither comes back nor makes the next page skip
 * one; a comparison loads both ads' details, and a deleted ad fails it.
 */
class FavouriteServerTest {

    private lateinit var server: StubServer
    private lateinit var api: AdApi

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, and baseUrl returns the address that port
        // ended up on.
        server = StubServer.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        // The Retrofit NetworkModule builds, signed in as 500001.
        api = server.adApi(500001, async = true)
    }

    @After
    fun tearDown() {
        server.stop()
        // The property is cleared after each test so that no later test resolves its base URL to
        // this stopped server.
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    @Test
    fun removedFavouriteLeavesThePagesAndTheNextPageSkipsNothing() {
        val repository = FavouriteRepository(api)
        val first = repository.getPages().blockingGet()
        // The first page holds PAGE_SIZE of the 21 favourites, one of them pointing to an ad that
        // was taken down.
        assertEquals(FavouriteRepository.PAGE_SIZE, first.size)
        assertEquals(21, repository.getTotalCount())
        assertTrue(first.single { it.id == 1012L }.isDeleted == true) // its ad was taken down

        // The first shown favourite is removed before the next page is asked for. Following the
        // server's next link must then give 21 - 1 = 20 unique rows, still ending with 1022, so
        // the shifted offset skipped none.
        val removed = first[0].id
        repository.remove(listOf(removed)).blockingAwait()
        val all = repository.loadNextPage().blockingGet()
        assertEquals(20, all.size)
        assertEquals(20, all.map { it.id }.toSet().size)
        assertFalse(all.any { it.id == removed })
        assertEquals(1022L, all.last().id)

        // clear drops the loaded pages and count, so getPages fetches from scratch and must give
        // the same 20 ids in the same order, with the new total.
        repository.clear()
        val fresh = repository.getPages().blockingGet()
        assertEquals(all.map { it.id }, fresh.map { it.id })
        assertEquals(20, repository.getTotalCount())
    }

    @Test
    fun comparisonFetchesBothAdsAndFailsOnADeletedOne() {
        val repository = ListingRepository(api)
        // The pair is destructured in argument order, 1004 on the left and 1019 on the right.
        val (left, right) = repository.fetchAdPair(1004, 1019).blockingGet()
        assertEquals("BMW 320 320d Touring", left.title)
        assertEquals("Honda CB500F ABS", right.title)
        assertEquals("Hétvégén megnézni", left.meta.fields.note?.value) // the signed-in user's note
        assertTrue(left.data.groups.any { it.name == "altalanos" })
        assertNotNull(right.prices?.firstOrNull()?.value)

        // One deleted ad in the pair fails the whole fetch. The cast relies on blockingGet
        // rethrowing Retrofit's HttpException as it is, with its 404 code.
        val error = runCatching { repository.fetchAdPair(1004, 1015).blockingGet() }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }
}
