/*
 * Displays one ad as an image, a button or an HTML snippet inside a vertical LinearLayout, with a
 * shared title shown alongside. The constructor inflates the child views and reads the baseUrl
 * attribute. An exception during inflation is stored, not thrown, and from then on bindAdContent
 * does nothing. The stored exception is only reported when a caller passes a logger to
 * setErrorLogger. bindAdContent hides everything first, then picks one content type and makes that
 * child and the title visible. Clicks and WebView links open the ad's URL in an external app.
 */
package hu.evrezo.components.veldanor.view

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import hu.evrezo.components.veldanor.R
import hu.evrezo.components.veldanor.data.AdContent
import hu.evrezo.components.veldanor.data.AdHtmlBuilder
import kotlin.math.floor

class VeldanorView : LinearLayout {

    /**
     * Base URL for the HTML ad; a null or blank value makes the WebView load the markup with a
     * null base.
     */
    private var baseUrl: String? = null

    private lateinit var imageView: ImageView
    private lateinit var button: Button
    private lateinit var webView: WebView
    private lateinit var title: TextView

    /**
     * Starts as the display width and is replaced by the measured width on every measure pass,
     * which feeds computeInitialScale.
     */
    private var width: Int = 0

    /**
     * Non-null only if initViews threw; the lateinit child views may then be unset, which is why
     * bindAdContent returns early.
     */
    private var error: Exception? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
        readAttributes(context, attrs, 0)
    }

    private fun initViews(context: Context) {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.layout_veldanor, this, true)
            orientation = LinearLayout.VERTICAL

            imageView = findViewById(R.id.veldanor_image)
            button = findViewById(R.id.veldanor_button)
            webView = findViewById(R.id.veldanor_webview)
            title = findViewById(R.id.veldanor_title_text)

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display?.getSize(size)
            width = size.x
        } catch (e: Exception) {
            error = e
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.VeldanorView, defStyle, 0)
        val url = array.getString(R.styleable.VeldanorView_baseUrl)
        array.recycle()
        setBaseUrl(url)
    }

    private fun hideAllViews() {
        imageView.visibility = GONE
        button.visibility = GONE
        webView.visibility = GONE
        title.visibility = GONE
        visibility = GONE
    }

    /**
     * Hiding everything first guarantees at most one of image, button and WebView is visible,
     * always with the title.
     */
    private fun showView(view: View) {
        hideAllViews()
        visibility = VISIBLE
        title.visibility = VISIBLE
        view.visibility = VISIBLE
    }

    private fun showImageView() {
        showView(imageView)
    }

    private fun showButton() {
        showView(button)
    }

    private fun showWebView() {
        showView(webView)
    }

    /**
     * The listener captures the URL, so rebinding with new content replaces the previous click
     * target.
     */
    private fun bindClickUrl(view: View, url: String) {
        view.setOnClickListener {
            openUrl(url)
        }
    }

    private fun openUrl(url: String) {
        // An empty URL leaves the click without effect instead of firing a VIEW intent with an
        // empty Uri.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }
    }

    /**
     * A null content, or content matching no branch, leaves the whole view GONE after the initial
     * hideAllViews.
     */
    fun bindAdContent(content: AdContent?) {
        if (error != null) {
            return
        }

        hideAllViews()

        if (content != null) {
            // The image is shown and made clickable only in Picasso's success callback; on failure
            // the view stays hidden.
            if (content.isImage() && !TextUtils.isEmpty(content.getImageUrl())) {
                Picasso.get()
                    .load(content.getImageUrl())
                    .into(imageView, object : Callback {
                        override fun onSuccess() {
                            bindClickUrl(imageView, content.getClickUrl())
                            showImageView()
                        }

                        override fun onError(e: Exception) {
                            hideAllViews()
                        }
                    })
            } else if (content.isButton() && !TextUtils.isEmpty(content.getButtonText())) {
                button.text = content.getButtonText()
                bindClickUrl(button, content.getClickUrl())
                showButton()
            } else if (content.isHtml()) {
                val html = AdHtmlBuilder().build(content.getHtmlCode(), content.getHtmlParams())
                if (!TextUtils.isEmpty(html)) {
                    webView.settings.javaScriptEnabled = true

                    if (baseUrl.isNullOrBlank()) {
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                    } else {
                        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
                    }

                    // Links inside the ad open in an external app instead of the WebView.
                    webView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                            val lowerUrl = url.toLowerCase()
                            // Matching the lowercased, trimmed prefix "http" covers both http and
                            // https links; returning true stops the WebView from loading them
                            // itself.
                            return if (lowerUrl.trim().startsWith("http")) {
                                openUrl(url)
                                true
                            } else {
                                super.shouldOverrideUrlLoading(view, url)
                            }
                        }
                    }

                    val mratio = content.getRatio()
                    if (mratio != null && !mratio.isBlank()) {
                        webView.setInitialScale(computeInitialScale(mratio.toDouble()))
                    }

                    showWebView()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = measuredWidth
    }

    private fun setBaseUrl(url: String?) {
        baseUrl = url
    }

    /**
     * Divides the current width by the ratio and multiplies by 95, then floors; for example a
     * width of 360 and ratio 2.5 gives 360 / 2.5 = 144, times 95 = 13680.
     */
    private fun computeInitialScale(ratio: Double): Int {
        val width = width.toDouble()
        val percent = 95.toDouble()

        val expectedWidth = width / ratio * percent

        return floor(expectedWidth).toInt()
    }

    /**
     * The logger is invoked once per call, and only when initialization failed; otherwise it is
     * never called.
     */
    fun setErrorLogger(errorLogger: (Exception) -> Unit) {
        error?.let {
            errorLogger(it)
        }
    }
}
