/*
 * Wraps the Material Button in one fixed style: the minimum touch target is not enforced, the
 * height is at least 42dp, the resting elevation is zero, and an optional icon sits before the
 * label with an 8dp gap.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Button(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues? = null,
    onClick: () -> Unit
) {
    // Providing false switches off Material's minimum touch target padding for everything inside,
    // so the button takes only its drawn size.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement
                provides false
    ) {
        // A null contentPadding falls back to ButtonDefaults.ContentPadding, so callers pass a
        // value only to override the default.
        Button(
            modifier = modifier
                .defaultMinSize(
                    minHeight = 42.dp
                ),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            colors = colors,
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            onClick = onClick
        ) {
            // With no icon, the label fills the row alone and no spacer is added.
            if (icon != null) {
                // The null contentDescription leaves the text label as the only thing
                // accessibility services read.
                Icon(
                    painter = icon,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(text = text)
        }
    }
}
