/*
 * Hosts a WebView that, during construction, loads the address given by the url XML attribute with
 * JavaScript enabled.
 */
package hu.evrezo.components.privacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.view_privacy_webview.view.*

class PrivacyWebView @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Filled once from XML before the page loads; assigning it later does not reload the WebView,
    // and a missing attribute leaves it empty.
    var url: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_privacy_webview, this, true)

        readUrlAttribute()
        loadWebPage()
    }

    private fun readUrlAttribute() {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PrivacyWebView, defStyleAttr, 0).apply {
            try {
                url = getString(R.styleable.PrivacyWebView_url) ?: ""
            } finally {
                recycle()
            }
        }
    }

    private fun loadWebPage() {
        webView.loadUrl(url)
        webView.settings.javaScriptEnabled = true
    }
}
