/*
 * Builds the cover image URL with Uri.Builder, which percent-encodes each path segment and the
 * query value. The base is read on every build call, so a change to the system property takes
 * effect at once.
 */
package slideshow

import android.net.Uri
import com.oblera.hasznaltauto.data.advertisement.Slideshow

/**
 * Address of a slideshow's cover image on the slideshow vendor's server, built from its campaign,
 * product key (the ad id when the slideshow has none) and resolution. The host is a setting
 * (system property "hasznaltauto.slideshow.url"), with a placeholder by default.
 */
object SlideshowUrlBuilder {
    const val PROPERTY = "hasznaltauto.slideshow.url"
    private const val DEFAULT_URL = "https://slideshow.example/"

    fun build(adId: String, slideshow: Slideshow): String {
        // A blank or whitespace-only property falls back to the default host.
        val base = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_URL
        return Uri.parse(base).buildUpon()
            .appendPath(slideshow.campaign)
            .appendPath(slideshow.productKey ?: adId)
            .appendPath("cover.jpg")
            .appendQueryParameter("resolution", slideshow.resolution)
            .build()
            .toString()
    }
}
