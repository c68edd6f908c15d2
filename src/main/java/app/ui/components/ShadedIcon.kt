/*
 * Draws a material Icon at a chosen content alpha without changing the alpha seen by sibling
 * composables.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

// Icon drawn with the given content alpha (defaults to the current one).
@Composable
fun ShadedIcon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alpha: Float = LocalContentAlpha.current,
) {
    // The provider scopes the alpha to this Icon only. Icon's default tint reads
    // LocalContentAlpha, so passing the current value leaves the icon unchanged.
    CompositionLocalProvider(
        LocalContentAlpha provides alpha
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = modifier
        )
    }
}
