/*
 * Resolves a theme attribute to a colour int for code that sets colours outside XML.
 */
package colors

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Colour of a theme attribute.
 */
object ColorUtils {

    /** The colour the context's theme gives the attribute, or defaultColor when it sets none. */
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int, @ColorInt defaultColor: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return defaultColor
        // A reference (nonzero resourceId) is looked up as a colour resource; a literal colour
        // comes straight from data.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
