/*
 * Calls the stub server's AdApi directly, with no view model, to check how it validates a
 * submitted ad and limits photo uploads. Each call is made as a given account through
 * adApi(accountId) and awaited with blockingGet. Rejections of a submit come back as a map of
 * field errors, while rejections of an upload surface as an HttpException.
 */
package calvovia

import com.oblera.hasznaltauto.application.adApi
import api.AdApi
import com.oblera.hasznaltauto.network.ApiBaseUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import stub.server.StubServer

/**
 * J42/J43 on the stub server's side: a trader's form needs company data, the consent is checked,
 * and a new ad takes at most six photos (only its owner may add them).
 */
class CalvoViaServerTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
    }

    /**
     * Returns an AdApi that makes its calls as the given account.
     */
    private fun api(accountId: Long): AdApi = server.adApi(accountId)

    /**
     * Holds the required values of a valid ad. The tests add keys with map plus, where a later key
     * overwrites an earlier one, as with modell_id.
     */
    private val form = mapOf<String, Any>(
        "marka_id" to "2", "modell_id" to "22", "evjarat1" to 2010, "vetelar" to 2_500_000,
        "telepules_id" to "2", "phone1_orszag" to "H", "phone1_korzet" to "30", "phone1_szam" to "1234567",
        "kategoriaNev" to "szemelyauto",
    )

    /**
     * Sends 100 zero bytes as image/jpeg under the part name "kep"; the stub accepts them without
     * reading the content.
     */
    private fun photo() = MultipartBody.Part.createFormData("kep", "upload.jpg", ByteArray(100).toRequestBody("image/jpeg".toMediaType()))

    @Test
    fun traderNeedsCompanyDataAndConsentIsChecked() {
        val api = api(500001)
        val noConsent = api.submitAd(form + ("aszf" to false)).blockingGet()
        // With consent refused, "aszf" is the only error key.
        assertEquals(listOf("aszf"), noConsent.error!!.keys.toList())

        val trader = api.submitAd(form + mapOf("aszf" to true, "isTrader" to true, "taxNumber" to "12")).blockingGet()
        // A trader with a tax number of "12" gets errors on both companyName and taxNumber.
        assertEquals(setOf("companyName", "taxNumber"), trader.error!!.keys)

        val wrongModel = api.submitAd(form + mapOf("aszf" to true, "modell_id" to "11")).blockingGet() // an Opel model under Skoda
        assertEquals(setOf("modell_id"), wrongModel.error!!.keys)

        assertTrue(api.getCategoryInfo("szemelyauto").blockingGet().hasDeclared == false)
        val ok = api.submitAd(form + mapOf("aszf" to true, "isTrader" to true, "companyName" to "Teszt Kft.", "taxNumber" to "12345678-2-42")).blockingGet()
        assertNull(ok.error)
        // hasDeclared goes from false to true only after the accepted trader submit.
        assertTrue(api.getCategoryInfo("szemelyauto").blockingGet().hasDeclared == true)
    }

    @Test
    fun aNewAdTakesAtMostSixPhotosFromItsOwner() {
        val api = api(500001)
        val adId = api.submitAd(form + ("aszf" to true)).blockingGet().adId!!.toLong()
        // Each accepted upload returns the next path, numbered 1 to 6.
        repeat(6) { assertEquals("calvovia/ads/$adId/images/${it + 1}.jpg", api.uploadImage(adId, photo(), 1).blockingGet().url) }
        // runCatching keeps the HttpException from the seventh upload so that its status, 400, can
        // be checked.
        assertEquals(400, (runCatching { api.uploadImage(adId, photo(), 1).blockingGet() }.exceptionOrNull() as HttpException).code())

        // Another account gets 404 for the same ad id.
        assertEquals(404, (runCatching { api(500002).uploadImage(adId, photo(), 1).blockingGet() }.exceptionOrNull() as HttpException).code())
    }
}
