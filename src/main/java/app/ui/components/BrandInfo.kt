package app.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Data class holding brand information including color and logo.
 */
data class BrandInfo(
    val brandLogo: Int,
    val brandColor: Color,
    val brandTextColor: Color
)
