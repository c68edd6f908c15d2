/*
 * Banner view that shows one VeldanorResponse as a tappable image, a tappable text button or a
 * JavaScript-enabled web view, each under a title. Construction inflates the layout, reads the
 * display width and then reads the baseUrl attribute. A failure during setup is stored in
 * loadError: showResponse then does nothing, and setErrorLogger can report it. Every display path
 * starts from hideAll and goes through showView, so at most one content child is visible at a
 * time. Until the first measure, the width used for web zoom is the display width; after that it
 * is the view's measured width.
 */
package com.oblera.hasznaltauto.veldanor.view

import ads.core.JsonHtmlConverter
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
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
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse
import app.image.GlideLoader
import app.image.ImageLoadCallback

internal class VeldanorView : LinearLayout {

    private lateinit var title: TextView
    private lateinit var button: Button
    private lateinit var imageView: ImageView
    private lateinit var webView: WebView
    private var baseUrl: String? = null
    /**
     * Width in pixels used for the initial web scale. It starts as the display width and is
     * replaced in onMeasure.
     */
    private var width: Int = 0
    /**
     * Set only if initViews throws. In that case the view children may be uninitialized, so
     * showResponse must not touch them.
     */
    private var loadError: Exception? = null

    /**
     * Views are inflated before attributes are read. An inflation failure does not stop
     * applyAttributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
        applyAttributes(context, attrs, 0)
    }

    // Web view scale (in percent) so that a page of the given width fills 95% of the view width.
    private fun computeInitialScale(pageWidth: Double): Int {
        // Example: a 1080 px view and a 320 px page give 1080 / 320 * 95 = 320.625, which floors
        // to a scale of 320.
        return (Math.floor((width / pageWidth * 95))).toInt()
    }

    /**
     * Hides the whole banner as well as each child, so an unusable response leaves no empty space.
     */
    private fun hideAll() {
        imageView.visibility = View.GONE
        button.visibility = View.GONE
        webView.visibility = View.GONE
        title.visibility = View.GONE
        visibility = View.GONE
    }

    private fun initViews(context: Context) {
        try {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(
                    R.layout.veldanor_banner_layout,
                    this,
                    true
                )
            orientation = VERTICAL
            imageView = requireViewById<ImageView>(R.id.imageView)
            button = requireViewById<Button>(R.id.button)
            webView = requireViewById<WebView>(R.id.webView)
            title = requireViewById<TextView>(R.id.title)
            val display =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            display?.getSize(point)
            width = point.x
        } catch (e: Exception) {
            // Keeps the exception instead of rethrowing it, so the view can still be created and
            // stays inert.
            loadError = e
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.VeldanorView, defStyleAttr, 0)
        val url = typedArray.getString(R.styleable.VeldanorView_baseUrl)
        typedArray.recycle()
        baseUrl = url
    }

    private fun openUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun setClickOpensUrl(view: View, url: String?) {
        view.setOnClickListener {
            openUrl(url)
        }
    }

    private fun showButton() {
        showView(view = button)
    }

    private fun showImageView() {
        showView(view = imageView)
    }

    /**
     * Hides everything first, then shows the banner, the title and only the given child.
     */
    private fun showView(view: View) {
        hideAll()
        visibility = View.VISIBLE
        title.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
    }

    private fun showWebView() {
        showView(webView)
    }

    /**
     * The branches are tried in order: image, then text, then HTML or markup. Any other type, an
     * empty image or text, or a null response leaves the banner hidden.
     */
    fun showResponse(response: VeldanorResponse?) {
        if (loadError != null) return
        hideAll()
        when {
            response?.isImage() == true && !TextUtils.isEmpty(response.image) -> {
                // Glide sizes its target from layout, which a gone view never gets: the slot stays
                // laid out (image invisible, no height) while the image loads.
                visibility = View.VISIBLE
                imageView.visibility = View.INVISIBLE
                GlideLoader.load(
                        imageView,
                        response.image,
                        object : ImageLoadCallback {
                            // The click target is attached only after the image has loaded, so a
                            // tap never opens a URL for an image that is not shown.
                            override fun onSuccess() {
                                setClickOpensUrl(imageView, response.url)
                                showImageView()
                            }

                            // A failed load collapses the whole banner, including the invisible
                            // slot that was reserved for loading.
                            override fun onError(e: Exception) =
                                hideAll()
                        }
                )
            }

            // Shows the text as the button label; tapping it opens response.url.
            response?.isText() == true && !TextUtils.isEmpty(response.text) -> {
                button.setText(response.text)
                setClickOpensUrl(button, response.url)
                showButton()
            }

            response?.isHtmlOrMarkup() == true -> {
                // wrap is true only for MARKUP, so plain HTML and markup are converted differently
                // from the same src.
                val html = JsonHtmlConverter()
                    .toHtml(
                        wrap = response.isMarkup(),
                        adBody = response.src
                    )
                // Null or empty HTML leaves everything hidden from the earlier hideAll.
                if (html?.isNotEmpty() == true) {
                    with(webView) {
                        settings.javaScriptEnabled = true
                        if (!baseUrl.isNullOrBlank()) {
                            // With a base URL, relative links and resources in the HTML resolve
                            // against it; otherwise the data loads with no base.
                            loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
                        } else {
                            loadData(html, "text/html", "utf-8")
                        }
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                                // Any link whose lower-cased, trimmed URL starts with "http"
                                // (which includes https) is opened outside through an ACTION_VIEW
                                // intent and not loaded in the banner. Other schemes fall back to
                                // the default handling.
                                return if (url.lowercase().trim().startsWith("http")) {
                                    openUrl(url)
                                    true
                                } else {
                                    super.shouldOverrideUrlLoading(view, url)
                                }
                            }
                        }
                        // A non-blank page width sets the zoom so that the page fills 95% of the
                        // current width value.
                        if (!response.width.isNullOrBlank()) {
                            setInitialScale(computeInitialScale(response.width.toDouble()))
                        }
                    }
                    showWebView()
                }
            }

            else -> Unit
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // From now on, the zoom uses the width the layout actually gives this view.
        width = measuredWidth
    }

    /**
     * Calls the logger only if setup failed, and only at this moment. The logger is not kept for
     * later errors.
     */
    fun setErrorLogger(logger: (e: Exception) -> Unit) {
        loadError?.let(logger)
    }
}
