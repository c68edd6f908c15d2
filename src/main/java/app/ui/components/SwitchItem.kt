/*
 * Settings row whose entire surface is one toggle.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A titled row with a switch (the whole row toggles it), and optional content under the title.
 * Used by the profile's marketing switches and the saved-search alert switches.
 */
@Composable
fun SwitchItem(
    title: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    additionalContent: (@Composable () -> Unit)? = null,
) {
    // toggleable with Role.Switch makes the row a single switch for taps and accessibility. It
    // passes the flipped value to onCheckedChange, and when enabled is false the row ignores taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(value = isChecked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the texts take the free width, pushing the switch to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.body1)
            additionalContent?.invoke()
        }
        // A null onCheckedChange makes the switch display-only, so a tap is handled once, by the
        // row, and not twice.
        Switch(checked = isChecked, onCheckedChange = null, enabled = enabled)
    }
}
