/*
 * Renders clickable text styled as a link, choosing black or white for contrast with a background
 * colour.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.ui.theme.ThemeColors

/** Underlined, bold link text; on a coloured box its colour is the readable content colour of [color]. */
@Composable
fun LinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
) {
    // ThemeColors.contentColor gives black above 0.4 luminance and white otherwise. For example,
    // the light theme's white surface has luminance 1, so the default link text is black. The
    // whole text is the click target.
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = ThemeColors.contentColor(color),
        style = MaterialTheme.typography.body2.copy(
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
        ),
    )
}
