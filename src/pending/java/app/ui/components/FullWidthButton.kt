package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import u0.d_2

@Composable
fun FullWidthButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    contentPadding: d_2? = null,
    onClick: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so it applies on top of any size the
    // caller set.
    Button(
        text = text,
        modifier = modifier.then(Modifier.fillMaxWidth()),
        enabled = enabled,
        contentPadding = contentPadding,
        onClick = onClick
    )
}
