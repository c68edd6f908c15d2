/*
 * Activity that shows one http or https page in a WebView under a toolbar with an up button. The
 * address comes from the intent's data string, with the custom scheme swapped to https, or else
 * from the IntentUrl extra that createIntent sets; any other scheme is dropped and nothing loads.
 * Each load from onCreate is reported to GlobalTracker with the session's account id. The activity
 * hands itself to HaWebViewClient as the WebLinkHandler, whose loadPage reuses the WebView and
 * openExternalUrl passes the address to another app.
 */
package com.oblera.hasznaltauto.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebPageBinding
import app.session.SessionManager2
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import app.tracking.PageTrackType
import app.ui.HaWebViewClient
import web.WebLinkHandler

class WebViewActivity : AppCompatActivity(), WebLinkHandler {
    /**
     * Set in onCreate and cleared in onDestroy; getBinding throws IllegalStateException while it
     * is null.
     */
    private var binding: WebPageBinding? = null

    companion object {
        fun createIntent(context: Context, url: String, title: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("IntentUrl", url)
            intent.putExtra("IntentTitle", title)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebPageBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        val url = (intent.dataString?.replace("hzaweb://", "https://") ?: intent.getStringExtra("IntentUrl"))
            ?.takeIf { isWebUrl(it) }
        val title = intent.getStringExtra("IntentTitle")

        // Toolbar initialization
        setSupportActionBar(getBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing or empty title falls back to a string resource.
        supportActionBar?.title = if (title.isNullOrEmpty()) getString(2131951723) else title

        configureWebSettings()
        getBinding().webView.webViewClient = HaWebViewClient(this)

        // A null or blank url leaves the WebView empty and skips tracking.
        if (!url.isNullOrBlank()) {
            getBinding().webView.loadUrl(url)
            val pageType = PageTrackType("web_page", SessionManager2.init(baseContext).accountId)
            val pageData = mapOf("url" to url)
            GlobalTracker.onTrack(AnalyticsTrackModel()
                .trackViewWithParams("webview", "other", pageType, pageData))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun configureWebSettings() {
        getBinding().webView.settings.apply {
            // Common settings
            setGeolocationEnabled(false)
            setNeedInitialFocus(false)
            setSupportZoom(true)
            setLoadsImagesAutomatically(true)
            // Wide viewport with overview mode starts the page zoomed out to fit the screen width.
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            setBuiltInZoomControls(false)
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // LOAD_NO_CACHE fetches every page from the network instead of using cached copies.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
        }

        getBinding().webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        getBinding().webView.isScrollbarFadingEnabled = true
        getBinding().webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private fun getBinding(): WebPageBinding = checkNotNull(binding)

    private fun isWebUrl(url: String): Boolean {
        // Lowercasing makes the check case-insensitive, so HTTPS passes; a string with no scheme
        // yields null and fails.
        val scheme = Uri.parse(url).scheme?.lowercase()
        return scheme == "http" || scheme == "https"
    }

    override fun openExternalUrl(url: String) {
        // Hands the address to whatever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun loadPage(url: String) {
        getBinding().webView.loadUrl(url)
    }

    // Top bar navigation item ID
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up acts like the back key; returning true marks the item as handled.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
