/*
 * Drives AdApi, built with Retrofit, Gson and RxJava3, against a StubServer. SearchParams serves
 * as the shared, static store of search form values per category. Each test writes params for the
 * category, reads them back with getParams and sends them to the count, search and list endpoints.
 * Paged answers are then followed link by link through all.
 */
package search

import api.AdApi
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.data.search.Brick
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams
import com.oblera.hasznaltauto.network.ApiBaseUrl
import com.oblera.hasznaltauto.network.GsonSingleton
import com.oblera.hasznaltauto.network.response.BaseListResponse
import com.oblera.hasznaltauto.data.adlist.AdListItem
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.StubServer

/**
 * [3] against the stub server: the search form's params (SearchParams) are what the server
 * filters by, so the count and the first page agree; lists are paged by the next links until the
 * last page; a location orders the list by distance; priority ads page the same way.
 */
@RunWith(RobolectricTestRunner::class)
class SearchServerTest {

    private lateinit var server: StubServer
    private lateinit var api: AdApi
    /**
     * Every param in these tests is stored under this category.
     */
    private val category = "szemelyauto"

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        // The Retrofit NetworkModule builds (Gson converter, RxJava3 adapter).
        api = Retrofit.Builder()
            .baseUrl(ApiBaseUrl.resolve(ApiBaseUrl.DEFAULT))
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(GsonSingleton.getGson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(AdApi::class.java)
        // The params are cleared before each test as well as after, because SearchParams is static
        // and earlier tests may have left values in it.
        SearchParams.clearCategory(category)
    }

    @After
    fun tearDown() {
        SearchParams.clearCategory(category)
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    /**
     * Executes the call synchronously and fails the test on any status other than 200 before
     * unwrapping the body.
     */
    private fun <T> Call<T>.body(): T = execute().also { assertEquals(200, it.code()) }.body()!!

    private fun ids(page: BaseListResponse<AdListItem>) = page.items.map { it.adCode }

    /** Every row from the first page on, following _links.next until it is absent. */
    private fun <R : BaseListResponse<AdListItem>> all(first: R, next: (String) -> Call<R>): List<Long> {
        val rows = ids(first).toMutableList()
        var page = first
        // The loop stops at the first page without a next link. Each link is fetched through the
        // caller's function, so the same walk serves plain, location and priority lists.
        while (page.next != null) {
            page = next(page.next.href).body()
            rows += ids(page)
        }
        // The last page must report itself as the last one. The rows collected must add up to the
        // first page's total count, and no id may appear twice.
        assertEquals(page.meta.pageCount, page.meta.currentPage)
        assertEquals(first.meta.totalCount, rows.size)
        assertEquals(rows.size, rows.toSet().size)
        return rows
    }

    @Test
    fun formParamsAreWhatCountAndFirstPageFilterBy() {
        // The simple form of the seed config: the model depends on the brand.
        val form = server.store().configData("keresoElemekEgyszeru").asJsonObject[category]
        // The category's bricks are parsed from the seed config and registered after
        // processingForSearch, so SearchParams knows the form's fields, including the model's
        // dependence on the brand.
        val bricks: List<Brick> = GsonSingleton.getGson().fromJson(form, object : TypeToken<List<Brick>>() {}.type)
        SearchParams.registerBricks(category, Brick.processingForSearch(bricks), false)
        SearchParams.setExpanded(category, true) // bovitett: no filter
        // Brand 1, models 11 and 12 and a price up to 6,000,000. Count and first page must agree
        // on 3 ads, 1001, 1003 and 1013, all on one page, so next is null.
        SearchParams.putParam(category, "marka_id", "1")
        SearchParams.putParam(category, "modell_id", hashSetOf("11", "12"))
        SearchParams.putParam(category, "ar_max", "6000000")

        val count = api.getSearchResultCount(SearchParams.getParams(category)).body()
        assertEquals("3", count.totalCount)
        assertEquals("3 találat", count.totalCountText)
        val page = api.searchAds(SearchParams.getParams(category)).body()
        assertEquals(listOf(1001L, 1003L, 1013L), ids(page))
        assertEquals(3, page.meta.totalCount)
        assertNull(page.next)

        // A new brand drops the chosen models; the tri-state "0" leaves out air-conditioned cars.
        SearchParams.putParam(category, "marka_id", "3")
        // With brand 3 and klima at "0", only 1007 is left. The count and a list with page size 15
        // must agree on it.
        SearchParams.putParam(category, "klima", "0")
        assertEquals("1", api.getSearchResultCount(SearchParams.getParams(category)).body().totalCount)
        assertEquals(listOf(1007L), ids(api.getAdsByParams(SearchParams.getParams(category), 15).body()))

        // A switch (1) asks for the equipment; a range on the ad's own field.
        SearchParams.removeParam(category, "klima")
        // klima was removed just before, so this query filters by brand 3 plus tempomat 1 and
        // evjarat_min 2013, and 1007 still matches.
        SearchParams.putParam(category, "tempomat", 1)
        SearchParams.putParam(category, "evjarat_min", "2013")
        assertEquals(listOf(1007L), ids(api.searchAds(SearchParams.getParams(category)).body()))
    }

    @Test
    fun pagesFollowNextLinksUntilTheLastPage() {
        // The category alone gives 16 live ads: 15 on the first page, then one more page of 1.
        // Page size 5 gives 5 + 5 + 5 + 1 and must produce the same list in the same order.
        val params = SearchParams.getParams(category) // the category only: its 16 live ads
        val first = api.searchAds(params).body()
        assertEquals(15, first.items.size)
        assertEquals(16, first.meta.totalCount)
        assertEquals(listOf(1001L, 1002L), ids(first).take(2))
        val rows = all(first) { api.getNextPage(it) }
        assertEquals(16, rows.size)
        assertEquals(rows, all(api.getAdsByParams(params, 5).body()) { api.getNextPage(it) })
        assertEquals(false, rows.contains(1012L)) // deleted
    }

    @Test
    fun locationOrdersTheListAndPriorityAdsPage() {
        // The menu object carries only the category name, here motor.
        val menu = JsonObject().apply { addProperty("kategoriaNev", "motor") }
        // From Debrecen: Debrecen, Szeged, Budapest, Pécs; two a page, the location on each page.
        val first = api.getAdsNearLocation(menu, 2, 47.5316, 21.6273).body()
        // With page size 2, the first page's distances are 0 and 182, nearest first. The next
        // links are fetched with the same coordinates so the distance order holds across pages.
        assertEquals(listOf(0, 182), first.items.map { it.distance })
        assertEquals(listOf(1022L, 1019L, 1021L, 1020L), all(first) { api.getNextPageNearLocation(it, 47.5316, 21.6273) })
        // Without a location the order stays.
        assertEquals(listOf(1019L, 1020L, 1021L, 1022L), all(api.getAds(menu, 2).body()) { api.getNextPage(it) })

        menu.addProperty("telepules", "4024") // a zip code: Debrecen
        // The zip code narrows the motor list to the one ad at that place.
        assertEquals(listOf(1022L), ids(api.getAds(menu, 15).body()))

        // Five priority ads at 2 per page make three pages, so the first page has a next link.
        val priority = api.getPriorityAds(2).body()
        assertNotNull(priority.next)
        assertEquals(listOf(1002L, 1005L, 1011L, 1016L, 1020L), all(priority) { api.getNextPriorityPage(it) })
    }
}
