/*
 * Shows an optional title line above an elevated surface holding caller-supplied content, with
 * fixed outer spacing around both; VehicleHistoryBox uses it as its frame.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TitledCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        if (title != null) {
            // The title lies outside the Surface, which sets the content colour only for its own
            // children, so onSurface is provided here to match.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            Spacer(Modifier.height(8.dp))
        }

        Surface(
            elevation = 3.dp
        ) {
            Box(modifier = Modifier.padding(16.dp)) {
                content()
            }
        }
    }
}
