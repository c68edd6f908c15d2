package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable function to render an app bar text button.
 * This function renders a text button with specified text, on click action,
 * modifier, and enabled state.
 *
 * @param text Text to be displayed on the button.
 * @param modifier Modifier for the button.
 * @param enabled Boolean indicating whether the button is enabled.
 * @param onClick Callback to be invoked when the button is clicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppBarTextButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Content inside this provider sees false for the minimum-interactive-size local, so the button and its text
    // are built with that override rather than the ambient value.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The 4.dp horizontal padding is chained after the caller's modifier, so it sits inside
        // any size or padding the caller sets.
        TextButton(
            onClick = onClick,
            modifier = modifier.then(Modifier.padding(horizontal = 4.dp)),
            enabled = enabled,
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.White,
            )
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.button
            )
        }
    }
}
