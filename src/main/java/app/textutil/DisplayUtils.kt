/*
 * Converts between pixels and density-independent pixels using the context's current display
 * metrics.
 */
package app.textutil

import android.content.Context
import kotlin.math.roundToInt

/**
 * Screen measures for ad sizes and margins, read from the context's display metrics.
 */
class DisplayUtils private constructor(private val context: Context) {

    /** The screen width in dp: the ad server is asked for a banner of this size. */
    fun getDisplayParam(): Int {
        val metrics = context.resources.displayMetrics
        // Example: 1080 px wide at density 3.0 gives 360 dp.
        return (metrics.widthPixels / metrics.density).roundToInt()
    }

    /**
     * Example: 8 dp at density 2.625 is 21.0, which rounds to 21 px.
     */
    fun dpToPx(dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): DisplayUtils = DisplayUtils(context)
    }
}
