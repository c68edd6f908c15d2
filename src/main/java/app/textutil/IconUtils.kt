/*
 * Maps category keys to icons, where only "motor" has its own and every other key, null included,
 * gets the car, and tints icon drawables.
 */
package app.textutil

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import com.oblera.hasznaltauto.R

/**
 * Icons of the search categories (the tabs of the search screen and the result list's header).
 */
object IconUtils {

    /** The icon of a category key of the "kategoriakApi" config; unknown keys get the car. */
    @JvmStatic
    @DrawableRes
    fun getIconRes(categoryKey: String?): Int = when (categoryKey) {
        "motor" -> R.drawable.ic_category_motor
        else -> R.drawable.ic_car_white_24dp
    }

    /** Tints the drawable in place (a null drawable is left alone). */
    @JvmStatic
    fun tint(drawable: Drawable?, @ColorInt color: Int) {
        if (drawable == null) return
        // mutate() gives this drawable its own state, so the tint doesn't reach other drawables
        // loaded from the same resource.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color)
    }
}
