/*
 * Builds one authorization request per call to the Sign in with Apple authorize page, as a
 * code-flow, query-mode URL with a fresh state.
 */
package applesignin

import android.net.Uri
import java.util.UUID

/**
 * Builds the "Sign in with Apple" web request. The page's address comes from the system property
 * hasznaltauto.apple.url (runs and tests point it at the stub server's stand-in page), else Apple's
 * own authorize address. The redirect address is never loaded: AppleWebViewClient stops there and
 * reads the code.
 */
object AppleSignIn {
    /**
     * The system property's name is the only switch between the overriding page and DEFAULT_URL.
     */
    const val PROPERTY = "hasznaltauto.apple.url"
    const val DEFAULT_URL = "https://appleid.apple.com/auth/authorize"
    const val CLIENT_ID = "CLIENT_ID_PLACEHOLDER"
    const val REDIRECT_URI = "https://api.listings.example/v2/apple/callback"

    /** One sign-in attempt: the page to load, and the redirect and state its answer must carry. */
    data class AppleAuthRequest(val url: String, val redirectUri: String, val state: String)

    @JvmStatic
    fun create(): AppleAuthRequest {
        /**
         * A missing, empty or blank property all fall back to DEFAULT_URL.
         */
        val base = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_URL
        /**
         * A new random state per call lets AppleWebViewClient reject answers that don't belong to
         * this attempt.
         */
        val state = UUID.randomUUID().toString()
        /**
         * appendQueryParameter encodes each value, and the parameters are added after any query
         * the base address already has.
         */
        val url = Uri.parse(base).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("response_mode", "query")
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("state", state)
            .build()
            .toString()
        /**
         * REDIRECT_URI is returned along with the URL so the web view client matches against the
         * same value that was sent.
         */
        return AppleAuthRequest(url, REDIRECT_URI, state)
    }
}
