package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Colours derived from others: the readable content colour on a background, the info box colour. */
object ThemeColors {
    /** Black on light backgrounds, white on dark ones. */
    fun contentColor(background: Color): Color =
        if (background.luminance() > 0.4f) Color.Black else Color.White

    /** Background of info boxes: a pale blue in light mode, a deep blue in dark mode. */
    fun infoColor(colors: Colors): Color =
        if (colors.isLight) Color(0xFFE3F2FD) else Color(0xFF0D47A1)
}
