/*
 * Shows a warning-coloured box with a warning icon, a text and an optional subtitle by passing
 * them to IconBox.
 */
package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import app.ui.theme.warning

@Composable
fun WarningBox(
    modifier: Modifier = Modifier,
    text: String,
    description: String? = null,
    onClick: (() -> Unit)? = null
) {
    // onClick becomes the subtitle's tap handler and stays null when omitted.
    IconBox(
        modifier = modifier,
        icon = Icons.Default.Warning,
        color = MaterialTheme.colors.warning,
        text = text,
        subtitle = description,
        onSubtitleClick = onClick
    )
}
