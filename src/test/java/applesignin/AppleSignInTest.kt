/*
 * Walks the sign-in round trip against a StubServer. The auth page's link plays the redirect,
 * AppleWebViewClient extracts the code from it, and the code is spent once on the stub's
 * password-grant token endpoint. The property set in setUp points AppleSignIn.create at the stub,
 * so request.url and request.redirectUri come from there.
 */
package applesignin

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AppleSignInTest {

    private lateinit var server: StubServer
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(AppleSignIn.PROPERTY, server.baseUrl() + "apple/auth")
    }

    @After
    fun tearDown() {
        System.clearProperty(AppleSignIn.PROPERTY)
        server.stop()
    }

    /**
     * Returns only the HTTP status; use closes the response body.
     */
    private fun tokenLogin(username: String, password: String): Int {
        val body = """{"grant_type":"password","username":"$username","password":"$password"}"""
        return http.newCall(
            Request.Builder().url(server.baseUrl() + "oauth/token").post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.code }
    }

    @Test
    fun codeFromTheRedirectEndsInTheTokenLogin() {
        val request = AppleSignIn.create()
        val page = http.newCall(Request.Builder().url(request.url).build()).execute().body!!.string()
        // The first href on the stub's page is the redirect URL carrying code and state.
        val link = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]

        var code: String? = null
        var error: String? = null
        val client = AppleWebViewClient(request, { code = it }, { error = it })
        // The auth URL itself is not intercepted, so handle returns false and neither callback
        // runs.
        assertFalse(client.handle(request.url))
        assertTrue(client.handle(link))
        assertNull(error)
        // The app's login: "apple-apple" / "authcode-<code>", once.
        assertEquals(200, tokenLogin("apple-apple", "authcode-$code"))
        // Sending the same code a second time gets 401, so a code is spent by its first login.
        assertEquals(401, tokenLogin("apple-apple", "authcode-$code"))

        // A redirect carrying another attempt's state is refused.
        code = null
        // Clearing code first shows that the refused redirect never reaches the code callback.
        client.handle(request.redirectUri + "?code=x&state=other")
        assertNull(code)
        assertEquals("Apple sign-in state mismatch", error)
    }
}
