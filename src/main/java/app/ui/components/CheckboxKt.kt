/*
 * Wraps the Material Checkbox with the minimum touch target not enforced and both states tinted
 * with the theme's primary color. The caller holds the checked state, and each toggle comes back
 * through onCheckedChange.
 */
package app.ui.components

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement
                provides false
    ) {
        // Unchecked uses primary too, so the outline keeps the same color whether the box is
        // checked or not.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colors.primary,
                uncheckedColor = MaterialTheme.colors.primary
            )
        )
    }
}
