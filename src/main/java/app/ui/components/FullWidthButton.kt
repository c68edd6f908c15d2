/*
 * Wraps Button so that it always fills the available width, and passes the text, enabled state,
 * padding and click handler through unchanged.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FullWidthButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    contentPadding: PaddingValues? = null,
    onClick: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier instead of replacing it.
    Button(
        text = text,
        modifier = modifier.then(Modifier.fillMaxWidth()),
        enabled = enabled,
        contentPadding = contentPadding,
        onClick = onClick
    )
}
