/*
 * Runs VeldanorAdLoader against a local JDK HttpServer that the ad server setting points to. Every
 * request is logged as path plus body. /iaur always returns a user id, while every other path
 * returns adStatus and adBody, which each test sets before calling load. load starts the request
 * and polls, idling the main looper, until a callback fires or ten seconds pass.
 */
package app.veldanor

import adcallback.VeldanorCallback
import ads.core.AdServerUrl
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** J18: the ad loader asks the ad server set by the setting; a failed request reports an error (the slot hides). */
@RunWith(RobolectricTestRunner::class)
class VeldanorAdLoaderTest {
    private lateinit var server: HttpServer
    private var adStatus = 200
    private var adBody = ""
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, which is read back below through server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The handler runs on the server's thread while the test reads the list, hence the
            // lock on both sides.
            synchronized(requests) { requests.add("$path $body") }
            val (status, answer) = if (path.endsWith("/iaur")) 200 to "user-1" else adStatus to adBody
            val bytes = answer.toByteArray()
            // A length of -1 tells HttpServer there is no body, and the exchange is then closed
            // without writing one.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) } else exchange.close()
        }
        server.start()
        System.setProperty(AdServerUrl.PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        // Clearing the property and stopping the server at once keeps one test's server from
        // answering the next test.
        System.clearProperty(AdServerUrl.PROPERTY)
        server.stop(0)
    }

    private fun load(): Pair<VeldanorResponse?, Throwable?> {
        val loader = object : VeldanorAdLoader(ApplicationProvider.getApplicationContext()) {
            override fun getAppId() = "app-7"
        }
        var loaded: VeldanorResponse? = null
        var error: Throwable? = null
        loader.loadAd(loader.buildRequestData("6376233", 300, "", 2), object : VeldanorCallback {
            override fun onVeldanorLoaded(response: VeldanorResponse) { loaded = response }
            override fun onVeldanorError(throwable: Throwable) { error = throwable }
        })
        // Callbacks are delivered through the main looper, which Robolectric runs only when idled,
        // so the loop alternates a short sleep with an idle.
        val until = System.currentTimeMillis() + 10_000
        while (loaded == null && error == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return loaded to error
    }

    @Test
    fun adComesFromTheConfiguredServer() {
        adBody = """{"type":"IMAGE","image":"http://127.0.0.1/b.png","url":"http://example.hu"}"""
        val (loaded, error) = load()
        assertNull(error)
        assertNotNull(loaded)
        assertTrue(loaded!!.isImage())
        val adRequest = synchronized(requests) { requests.first { it.startsWith("/ia ") } }
        // The ad request carries the id that the /iaur answer gave, so the user lookup completes
        // before the ad request is built.
        assertTrue(adRequest, adRequest.contains("\"zoneid\":\"6376233\"") && adRequest.contains("\"userid\":\"user-1\""))
    }

    @Test
    fun failedAdRequestReportsAnError() {
        // Only the ad path fails; /iaur still answers 200, so the reported error comes from the ad
        // request.
        adStatus = 500
        val (loaded, error) = load()
        assertNull(loaded)
        assertEquals("The network request Failed", error?.message)
    }
}
