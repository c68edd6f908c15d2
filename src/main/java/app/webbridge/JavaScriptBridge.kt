/*
 * Plain holder of values exposed to page script through a web view's JavaScript interface.
 */
package app.webbridge

import android.webkit.JavascriptInterface

/**
 * Object the slideshow page reaches as "Android": it reads the ad id and product key and tells
 * the app when the player has loaded (called on the web view's script thread).
 */
class JavaScriptBridge(
    private val adId: String,
    private val productKey: String,
    private val onLoaded: () -> Unit,
) {
    @JavascriptInterface
    fun getAdId(): String = adId

    @JavascriptInterface
    fun getProductKey(): String = productKey

    @JavascriptInterface
    fun onLoaded() {
        // This calls the constructor's onLoaded lambda, because the bare name resolves to the
        // property. It runs on the calling thread, so UI work in it must be posted to the main
        // thread.
        onLoaded.invoke()
    }
}
