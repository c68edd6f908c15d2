/*
 * Defines the light and dark Material palettes and the composable that installs one of them.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * lightColors sets isLight to true, and the Colors extensions and ThemeColors branch on that flag.
 */
private val LightColors = lightColors(
    primary = Color(0xFF1565C0),
    primaryVariant = Color(0xFF0D47A1),
    secondary = Color(0xFFF57C00),
    secondaryVariant = Color(0xFFE65100),
    background = Color.White,
    surface = Color.White,
    error = Color(0xFFC62828),
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color(0xFF212121),
    onSurface = Color(0xFF212121),
    onError = Color.White,
)

/**
 * darkColors sets isLight to false. The on-colours are set to contrast with their paired
 * background colours.
 */
private val DarkColors = darkColors(
    primary = Color(0xFF90CAF9),
    primaryVariant = Color(0xFF42A5F5),
    secondary = Color(0xFFFFB74D),
    secondaryVariant = Color(0xFFFFA726),
    background = Color(0xFF121212),
    surface = Color(0xFF1E1E1E),
    error = Color(0xFFEF9A9A),
    onPrimary = Color.Black,
    onSecondary = Color.Black,
    onBackground = Color(0xFFEEEEEE),
    onSurface = Color(0xFFEEEEEE),
    onError = Color.Black,
)

/**
 * The app's Compose theme: Material colours for light or dark mode (by default the system's, which
 * follows the night mode the theme switcher sets), default typography and shapes.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Only colors is passed, so typography and shapes stay at MaterialTheme's defaults. darkTheme
    // is read once per composition; a system change recomposes through isSystemInDarkTheme.
    MaterialTheme(
        colors = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
