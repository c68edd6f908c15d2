/*
 * Runs MyAdsViewModel against a StubServer, with the Rx io and main thread schedulers replaced by
 * trampoline so that load runs on the calling thread. Ads are posted through submitAd for one
 * account. The view model's list is then compared with the server's own ad store for another
 * account. Schedulers, server and base URL property are all reset after each test.
 */
package myads

import com.oblera.hasznaltauto.application.adApi
import android.os.Looper
import api.AdApi
import com.oblera.hasznaltauto.features.myad.view.MyAdsViewModel
import com.oblera.hasznaltauto.network.ApiBaseUrl
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** J44: my ads are the ads the user posted (newest first) and the seed ads it sells, nobody else's. */
@RunWith(RobolectricTestRunner::class)
class MyAdsServerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Trampoline runs subscribeOn and observeOn work inline, so load finishes inside the call.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        RxJavaPlugins.reset()
        // The scheduler handlers are reset so the trampoline replacements do not carry over into
        // other tests in the same JVM.
        RxAndroidPlugins.reset()
    }

    /**
     * Each call builds an API signed in as the given account id.
     */
    private fun api(accountId: Long): AdApi = server.adApi(accountId)

    /**
     * After load, idling the main looper delivers anything posted to the main thread before
     * ads.value is read; the !! fails the test if no list arrived.
     */
    private fun myAds(api: AdApi) = MyAdsViewModel(api).apply {
        load()
        shadowOf(Looper.getMainLooper()).idle()
    }.ads.value!!

    @Test
    fun listsThePostedAndTheSoldAdsOfTheUserOnly() {
        val user = api(500001)
        assertEquals(emptyList<Any>(), myAds(user))
        // A minimal ad form. The two submits differ only in modell_id, and the newer ad must be
        // listed first, so the expected order is second, then first.
        val form = mapOf<String, Any>(
            "marka_id" to "2", "modell_id" to "22", "evjarat1" to 2010, "vetelar" to 2_500_000,
            "telepules_id" to "2", "phone1_orszag" to "H", "phone1_korzet" to "30", "phone1_szam" to "1234567",
            "kategoriaNev" to "szemelyauto", "aszf" to true,
        )
        val first = user.submitAd(form).blockingGet().adId!!.toLong()
        val second = user.submitAd(form + ("modell_id" to "21")).blockingGet().adId!!.toLong()
        val mine = myAds(user)
        assertEquals(listOf(second, first), mine.map { it.id })
        assertEquals("Skoda Fabia", mine[0].title)

        val trader = myAds(api(500002))
        // The expected set comes from the server's store: every live ad whose seller field is
        // "tr". The trader's list must match it exactly and hold neither of the user's new ads.
        val sold = server.ads().all().filter { it.get("elado").asString == "tr" && server.ads().isLive(it.get("hirkod").asLong) }
        assertTrue(sold.isNotEmpty())
        assertEquals(sold.map { it.get("hirkod").asLong }.toSet(), trader.map { it.id }.toSet())
        assertTrue(trader.none { it.id == first || it.id == second })
    }
}
