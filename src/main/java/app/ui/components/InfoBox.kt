/*
 * Shows an informational card by passing a fixed info icon and the theme-derived info color to
 * IconBox, which lays everything out. Its own optional click handler becomes the subtitle link
 * action.
 */
package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeColors

@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    text: String,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null
) {
    IconBox(
        modifier = modifier,
        icon = Icons.Default.Info,
        color = ThemeColors.infoColor(MaterialTheme.colors),
        text = text,
        subtitle = subtitle,
        onSubtitleClick = onClick
    )
}
