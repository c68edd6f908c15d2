/*
 * Shows an ad slideshow in a WebView. onCreateView reads the ad id and a Slideshow from the
 * fragment arguments, fills placeholders in a raw HTML template and loads it with JavaScript
 * enabled and a bridge exposed as "Android". The bridge receives onLoaded, which hops to the UI
 * thread to reveal the web view and hide the progress indicator. The binding is kept in a field so
 * that later callback can reach it.
 */
package com.oblera.hasznaltauto.features.slideshow

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.ProgressWebViewBinding
import bridge.JavaScriptBridge
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.advertisement.Slideshow
import java.io.BufferedReader
import java.io.InputStreamReader

class SlideshowFragment : Fragment() {
    private var binding: ProgressWebViewBinding? = null

    /**
     * Substituted into the template as the text "true" or "false".
     */
    private var autoplay = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding: ProgressWebViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_slideshow, container, false)
        binding = viewBinding

        // A missing argument or bundle yields an empty ad id.
        val adId: String = arguments?.getString(AD_ID_PARAM).orEmpty()
        arguments?.let {
            val slideshow: Slideshow? = it.getParcelable(SLIDESHOW_PARAM)
            slideshow?.let { ss ->
                val productKey = ss.productKey ?: adId
                viewBinding.webview.loadSlideshowHtml(adId, productKey, ss)
                autoplay = false
            }
        }

        return viewBinding.root
    }

    private fun WebView.loadSlideshowHtml(adId: String, productKey: String, slideshow: Slideshow) {
        webChromeClient = WebChromeClient()
        settings.javaScriptEnabled = true

        // A bound reference, so the bridge calls back into this fragment instance.
        val onLoad = this@SlideshowFragment::onLoaded

        addJavascriptInterface(JavaScriptBridge(adId, productKey, onLoad), "Android")

        // Each value is HTML-encoded before substitution, so characters such as < or & cannot
        // change the template's markup.
        val html = BufferedReader(
            InputStreamReader(resources.openRawResource(R.raw.slideshow))
        ).readText()
            .replace("{campaign}", TextUtils.htmlEncode(slideshow.campaign))
            .replace("{productKey}", TextUtils.htmlEncode(productKey))
            .replace("{file}", TextUtils.htmlEncode(slideshow.resolution))
            .replace("{isAutoplay}", autoplay.toString())

        // A fixed base URL gives the page an origin against which relative references resolve.
        loadDataWithBaseURL("https://localhost", html, "text/html", "UTF-8", null)
    }

    private fun onLoaded() {
        // JavaScript interface calls arrive off the main thread, so the view changes are posted to
        // the UI thread. With no activity attached, nothing is shown.
        activity?.runOnUiThread { showContent(this) }
    }

    companion object {
        const val AD_ID_PARAM = "AD_ID_PARAM"
        const val SLIDESHOW_PARAM = "SLIDESHOW_PARAM"

        /**
         * With a null binding, both steps are skipped.
         */
        private fun showContent(f: SlideshowFragment) {
            f.binding?.webview?.apply {
                visibility = View.VISIBLE
                requestLayout()
            }
            f.binding?.progressIndicator?.visibility = View.GONE
        }
    }
}
