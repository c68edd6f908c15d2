/*
 * Web view client that intercepts the sign-in redirect. It checks the redirect's query and hands
 * exactly one result to onSuccess or onError.
 */
package applesignin

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Watches the Apple sign-in page's navigation: when it goes to the request's redirect address, the
 * authorization code goes to onSuccess, or an error (Apple's "error" parameter, a missing code, or
 * a state that isn't this request's) to onError. Other addresses load as usual.
 */
class AppleWebViewClient(
    private val request: AppleSignIn.AppleAuthRequest,
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit,
) : WebViewClient() {

    /**
     * This overload is called from API 24; a null request counts as not handled.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, webRequest: WebResourceRequest?): Boolean =
        handle(webRequest?.url?.toString())

    /**
     * Older platforms call only this String overload, so both routes go through handle.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = handle(url)

    /** True when the address was the redirect (handled here and not loaded). */
    fun handle(url: String?): Boolean {
        // This is a prefix match, so the redirect address with any query still matches; other
        // addresses return false and load normally.
        if (url == null || !url.startsWith(request.redirectUri)) return false
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("code")
        // Order matters: Apple's error wins over a state check, and the state is checked before
        // the code. Example: "?code=abc&state=S" with the request's state S gives
        // onSuccess("abc"). A missing state is null, which never equals the request's state, so it
        // is a mismatch.
        when {
            uri.getQueryParameter("error") != null -> onError("Apple sign-in error: " + uri.getQueryParameter("error"))
            uri.getQueryParameter("state") != request.state -> onError("Apple sign-in state mismatch")
            code.isNullOrEmpty() -> onError("Apple sign-in answered without a code")
            else -> onSuccess(code)
        }
        // The redirect is consumed even on error, so the web view never loads it.
        return true
    }
}
