/*
 * Draws a full-width clickable row with a label, an optional secondary line beneath it and a
 * trailing arrow icon. Changes to the secondary value crossfade the text column while the row
 * animates its height, so a line appearing or clearing doesn't jump. With a secondary value the
 * label shrinks to caption style above it.
 */
package app.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun NavigationItem(label: String, secondary: String? = null, onClick: () -> Unit) {

    // Clickable comes before padding so taps on the padded edges count, the 54dp floor keeps
    // one-line rows even, and animateContentSize smooths the height change when a second line
    // appears.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .animateContentSize()
            .heightIn(min = 54.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text all width left after the icon, pinning the arrow to the trailing
        // edge.
        Crossfade(
            targetState = secondary,
            modifier = Modifier.weight(1f),
            label = "NavigationItem",
        ) { shownSecondary ->
            Column {
                // The label is dimmed while a secondary line is shown under it
                val labelAlpha = if (secondary == null) {
                    ContentAlpha.high
                } else {
                    ContentAlpha.medium
                }
                CompositionLocalProvider(LocalContentAlpha provides labelAlpha) {
                    Text(
                        text = label,
                        style = if (secondary == null) {
                            MaterialTheme.typography.body1
                        } else {
                            MaterialTheme.typography.caption
                        },
                    )
                }
                // The check reads the current secondary but the text reads this layer's
                // shownSecondary, which is null in the layer fading out when a value first
                // appears, so that layer prints empty text.
                if (secondary != null) {
                    Text(
                        text = shownSecondary ?: "",
                        style = MaterialTheme.typography.body1,
                    )
                }
            }
        }
        // Placed outside the crossfade, the icon stays fixed while the text changes.
        ShadedIcon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            alpha = ContentAlpha.medium,
        )
    }
}
