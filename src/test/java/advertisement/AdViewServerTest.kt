/*
 * Runs the real AdApi client against a fresh StubServer whose base URL is passed through a system
 * property. The trader test checks listing order, BusinessHoursMapper output and that each
 * trader's ads are its own. The favourite test calls the favourites use cases and reads the list
 * back from the server.
 */
package advertisement

import com.oblera.hasznaltauto.application.adApi
import advertisement.domain.AdCache
import advertisement.domain.AddToFavouritesUseCase
import advertisement.domain.RemoveFromFavouritesUseCase
import advertisement.ui.FavouriteUiModel
import api.AdApi
import business.hours.BusinessHoursMapper
import com.oblera.hasznaltauto.features.business_hours.domain.BusinessStatus
import com.oblera.hasznaltauto.network.ApiBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import stub.server.StubServer
import java.time.LocalTime

/**
 * [4] against the stub server: a dealer's page shows its business hours (mapped), only its own
 * ads, and a dealer without hours shows none; the ad view's favourite toggle goes through the
 * shared favourites calls.
 */
class AdViewServerTest {

    private lateinit var server: StubServer
    private lateinit var api: AdApi

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // Set before adApi so the client is built against this server's URL.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        // The Retrofit NetworkModule builds, signed in as 500001.
        api = server.adApi(500001, async = true)
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so no later test picks up a stopped server's URL.
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    @Test
    fun traderDetailCarriesMappedBusinessHoursAndOnlyItsOwnAds() {
        val traders = api.traders.blockingGet()
        assertEquals(listOf("700200", "500002"), traders.map { it.traderId }) // by name

        // The !! makes a null mapping for a trader with hours fail here; for 700200 below, the
        // mapper must return null.
        val hours = BusinessHoursMapper.map(api.getTrader("500002").blockingGet().businessHours)!!
        // ISO day numbers run 1 to 7 from Monday, so last() is Sunday and days[4] is Friday.
        assertEquals((1..7).toList(), hours.days.map { it.isoDayNumber })
        assertEquals(BusinessStatus.Closed, hours.days.last().status)
        assertEquals(LocalTime.of(16, 0), hours.days[4].closingHour)
        assertEquals(LocalTime.of(12, 0), hours.lunchtime!!.from)
        assertNull(BusinessHoursMapper.map(api.getTrader("700200").blockingGet().businessHours))

        val own = api.getTraderAds("500002").blockingGet().map { it.id }.toSet()
        val other = api.getTraderAds("700200").blockingGet().map { it.id }.toSet()
        assertTrue(own.isNotEmpty())
        // Disjoint id sets show getTraderAds filters by trader instead of returning every ad.
        assertTrue(own.intersect(other).isEmpty())

        // runCatching turns the expected error into a value; the cast fails the test if some other
        // exception came back.
        val missing = runCatching { api.getTrader("1").blockingGet() }.exceptionOrNull()
        assertEquals(404, (missing as HttpException).code())
    }

    @Test
    fun favouriteToggleRemovesAndAddsWithTheNote() {
        val cache = AdCache()
        // Removing 1004 first gives a known starting state, and the answer is a plain
        // not-favourited model.
        assertEquals(FavouriteUiModel(false), RemoveFromFavouritesUseCase(api, cache).execute(1004).blockingGet())
        assertFalse(api.getFavourites(100).blockingGet().items.any { it.id == 1004L })

        // The note comes back in the model and, on the server, as the row's parkingComment, with
        // the new row first.
        assertEquals(FavouriteUiModel(true, "Megnézni"), AddToFavouritesUseCase(api, cache).execute(1004, "Megnézni").blockingGet())
        val row = api.getFavourites(100).blockingGet().items.first()
        assertEquals(1004L, row.id)
        assertEquals("Megnézni", row.parkingComment)
    }
}
