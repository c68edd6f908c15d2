/*
 * Animated, full-width action stripe on the theme's error colours.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A full-width error-coloured stripe with an icon and a text, such as the galleries' "remove all
 * invalid images". It is shown only while enabled, so the list under it moves up when it goes.
 */
@Composable
fun StripeButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // While enabled is false nothing is composed, so the stripe can't be tapped. Toggling it
    // animates the stripe in or out and changes the height it takes.
    AnimatedVisibility(visible = enabled) {
        // contentColor onError flows to the Icon and Text below, so neither sets its own colour.
        Surface(color = MaterialTheme.colors.error, contentColor = MaterialTheme.colors.onError) {
            // The caller's modifier goes on the inner Row, not on AnimatedVisibility, so it shapes
            // the visible stripe and not the animation container.
            Row(
                modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, contentDescription = null)
                Spacer(Modifier.width(16.dp))
                Text(text, style = MaterialTheme.typography.button)
            }
        }
    }
}
