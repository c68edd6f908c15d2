/*
 * Routes link taps in a WebView by URL scheme. It returns true when it handles the link itself and
 * false to let the page load it.
 */
package app.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import web.WebLinkHandler

/**
 * Link handling of the in-app web page: the app's own "hzaweb://" links load here as https,
 * http and https links load in the page itself, any other scheme (tel:, mailto:, market:...)
 * goes to the app that handles it.
 */
class HaWebViewClient(private val handler: WebLinkHandler) : WebViewClient() {

    /**
     * The request-based callback, used from API 24; both callbacks end in handle.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        handle(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean = handle(url)

    /** True when the link was taken over (not loaded by the web view as it is). */
    fun handle(url: String): Boolean {
        // Example: "Tel:+3612" gives "tel"; a URL with no colon gives an empty scheme and so goes
        // to the external branch.
        val scheme = url.substringBefore(':', "").lowercase()
        return when (scheme) {
            "hzaweb" -> {
                handler.loadPage(toHttps(url))
                true
            }
            "http", "https" -> false
            else -> {
                handler.openExternalUrl(url)
                true
            }
        }
    }

    companion object {
        /** "hzaweb://host/path" → "https://host/path"; other addresses stay as they are. */
        fun toHttps(url: String): String =
            if (url.startsWith("hzaweb://", ignoreCase = true)) "https://" + url.substring("hzaweb://".length) else url
    }
}
