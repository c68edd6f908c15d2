package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning

/**
 * Warning-styled IconBox; a null onClick and description are passed through unchanged, so IconBox
 * decides how they render.
 */
@Composable
fun WarningBox(
    modifier: Modifier = Modifier,
    text: String,
    description: String? = null,
    onClick: (() -> Unit)? = null
) {
    IconBox(
        modifier = modifier,
        image = Icons.Default.Warning,
        color = MaterialTheme.colors.warningColor(),
        text = text,
        description = description,
        onClick = onClick
    )
}
