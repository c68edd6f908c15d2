/*
 * Renders a full-width tappable row with an icon tinted in the theme's primary color, followed by
 * a label. The whole padded area, including the icon, reacts to taps and calls the supplied
 * callback.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun IconTextRow(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    text: String,
    onClick: () -> Unit
) {
    // The clickable modifier comes before padding, so the 16dp padding is inside the touch target
    // and ripple rather than outside it.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon
        AppIcon(
            icon,
            contentDescription = null,
            tint = MaterialTheme.colors.primary
        )

        // A fixed 32dp gap keeps labels in a column when several rows are stacked.
        Spacer(modifier = Modifier.width(32.dp))

        // Text
        Text(text = text)
    }
}
