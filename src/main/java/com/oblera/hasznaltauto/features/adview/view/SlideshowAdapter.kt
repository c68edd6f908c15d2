/*
 * Pages through an ad's slides in a RecyclerView, using an image page for URL items and a WebView
 * page for slideshow items. The item's subtype picks the view type, the view type picks the layout
 * and holder, and bind then casts the item back to the subtype that matches that holder. Video
 * holders fill a raw HTML template with the slideshow's values and load it into the WebView, and a
 * JavaScript bridge is handed onLoaded to reveal the view. The adapter passes the same adId and
 * autoplay flag to every holder.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoViewerBinding2
import app.binding.ProgressWebViewBinding
import app.image.GlideLoader
import app.image.ImageLoadCallback
import logging.Logger
import app.webbridge.JavaScriptBridge
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.advertisement.Slideshow
import java.io.BufferedReader
import java.io.InputStreamReader

internal class SlideshowAdapter(
    private val adId: Long,
    private val autoplay: Boolean
) : ListAdapter<SlideItem, SlideshowAdapter.SlideshowViewHolder>(SlideshowDiffCallback()) {

    companion object {
        private const val VIEW_TYPE_IMAGE = 0
        private const val VIEW_TYPE_VIDEO = 1
    }

    /**
     * The when has no else branch, so each SlideItem reaches exactly one of the two view types.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is UrlSlideItem -> VIEW_TYPE_IMAGE
        is SlideshowSlideItem -> VIEW_TYPE_VIDEO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideshowViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_IMAGE -> {
                val binding = DataBindingUtil.inflate<PhotoViewerBinding2>(
                    inflater,
                    R.layout.view_fullscreen_gallery_item,
                    parent,
                    false
                )
                SlideshowViewHolder.ImageViewHolder(binding)
            }

            VIEW_TYPE_VIDEO -> {
                val binding = DataBindingUtil.inflate<ProgressWebViewBinding>(
                    inflater,
                    R.layout.fragment_slideshow,
                    parent,
                    false
                )
                SlideshowViewHolder.VideoViewHolder(autoplay, binding)
            }

            else -> {
                // Reached only if getItemViewType returns something other than the two constants
                // above.
                throw IllegalArgumentException("$viewType is not a valid viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: SlideshowViewHolder, position: Int) = with(holder) {
        bind(adId, getItem(position))
    }

    /**
     * Beyond the base call, this only writes a debug log for video holders.
     */
    override fun onViewDetachedFromWindow(holder: SlideshowViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SlideshowViewHolder.VideoViewHolder) {
            Logger.debug("Phyron killed")
        }
    }

    sealed class SlideshowViewHolder(
        private val view: View
    ) : RecyclerView.ViewHolder(view) {
        abstract fun bind(adId: Long, item: SlideItem)

        class ImageViewHolder(
            private val binding: PhotoViewerBinding2
        ) : SlideshowViewHolder(binding.root) {

            override fun bind(adId: Long, item: SlideItem) {
                // The cast holds because onCreateViewHolder builds this holder only for items
                // mapped to VIEW_TYPE_IMAGE.
                val urlItem = item as UrlSlideItem

                // Shown again on every bind, and hidden by either callback, so a failed load also
                // clears the spinner.
                binding.progressIndicator.visibility = View.VISIBLE

                binding.photoView.apply {
                    // Lets the photo zoom to 3x on the medium step and up to 10x.
                    maximumScale = 10f
                    mediumScale = 3f
                }

                GlideLoader.load(binding.photoView, urlItem.url, object : ImageLoadCallback {
                        override fun onSuccess() {
                            binding.progressIndicator.visibility = View.GONE
                        }

                        override fun onError(e: Exception) {
                            binding.progressIndicator.visibility = View.GONE
                        }
                    })
            }
        }

        class VideoViewHolder(
            private var autoplayed: Boolean,
            private val binding: ProgressWebViewBinding
        ) : SlideshowViewHolder(binding.root) {

            private fun onLoaded() {
                // Posting moves the view changes onto the UI thread, which matters when this runs
                // from a JavaScript interface call, since those run off the UI thread.
                binding.root.post {
                    binding.webView.apply {
                        visibility = View.VISIBLE
                        requestLayout()
                    }

                    binding.progressIndicator.visibility = View.GONE
                }
            }

            private fun loadSlideshowHtml(
                webView: WebView,
                adId: String,
                productKey: String,
                slideshow: Slideshow
            ) {
                webView.webChromeClient = WebChromeClient()

                webView.settings.apply {
                    javaScriptEnabled = true
                }

                // The bridge is reachable from page script as the global name Android and is given
                // onLoaded as its callback.
                webView.addJavascriptInterface(
                    JavaScriptBridge(adId, productKey, ::onLoaded),
                    "Android"
                )

                val rawInput =
                    webView.resources.openRawResource(R.raw.rajzfilm)

                // Campaign, product key and resolution are HTML-encoded before they go into the
                // template; isAutoplay becomes the literal text true or false.
                val html = BufferedReader(InputStreamReader(rawInput))
                    .readText()
                    .replace("{campaign}", TextUtils.htmlEncode(slideshow.campaign))
                    .replace("{productKey}", TextUtils.htmlEncode(productKey))
                    .replace("{file}", TextUtils.htmlEncode(slideshow.resolution))
                    .replace("{isAutoplay}", "$autoplayed")

                webView.loadDataWithBaseURL(
                    "https://localhost",
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

            override fun bind(
                adId: Long,
                item: SlideItem
            ) {
                val slideshow =
                    (item as SlideshowSlideItem).slideshow

                // Falls back to the ad id as text, so ad 123 with no product key uses "123".
                val productKey = slideshow.productKey ?: "$adId"

                loadSlideshowHtml(
                    binding.webView,
                    "$adId",
                    productKey,
                    slideshow
                )

                // Only the first bind of a holder can autoplay: with autoplay true, the first
                // template gets "true" and any later rebind of the same holder gets "false".
                autoplayed = false
            }
        }
    }

    internal class SlideshowDiffCallback : DiffUtil.ItemCallback<SlideItem>() {

        override fun areItemsTheSame(oldItem: SlideItem, newItem: SlideItem): Boolean = isSameItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: SlideItem, newItem: SlideItem): Boolean = isSameContent(oldItem, newItem)

        /**
         * Both checks use equals, so an item counts as the same only when its whole value matches;
         * a changed item is treated as removed and inserted, not updated.
         */
        fun isSameItem(cmp0: SlideItem, cmp1: SlideItem) = cmp0 == cmp1

        fun isSameContent(cmp0: SlideItem, cmp1: SlideItem) = cmp0 == cmp1
    }
}
