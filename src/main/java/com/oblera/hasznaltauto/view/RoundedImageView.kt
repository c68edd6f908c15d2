/*
 * Clips the image to the oval inscribed in the view's bounds, which is a circle when the view is
 * square, and fills it by center-crop.
 */
package com.oblera.hasznaltauto.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/** An image view clipped to a circle (avatars of the trader's contact persons). */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Read each time the outline is built, so the oval follows the current size.
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Without clipToOutline the outline would only shape shadows; this makes the drawing
        // follow the oval.
        clipToOutline = true
    }
}
