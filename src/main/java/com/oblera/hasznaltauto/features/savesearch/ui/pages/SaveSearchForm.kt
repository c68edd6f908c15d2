/*
 * Keeps the typed name inside the composable and reports each change outward, while the switch
 * state and the error text belong to the caller. The caller validates through onInputChanged and
 * answers with errorMessage. A toggle goes through onSwitch and shows only once the caller passes
 * a new isSwitchChecked. The button hands the current name to onClick.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.Button
import app.ui.components.SimpleAppBar

/**
 * The save-search form: an info line, the name field (with its error), the push switch and the
 * save button, which hands over the typed name.
 */
@Composable
fun SaveSearchForm(
    title: String,
    info: String,
    buttonText: String,
    pushSwitchText: String,
    errorMessage: String?,
    isSwitchChecked: Boolean,
    onInputChanged: (String) -> Unit,
    onClick: (String) -> Unit,
    onSwitch: () -> Unit,
    onNavigationIconClick: () -> Unit,
) {
    // rememberSaveable keeps the typed name across rotation and process recreation; it starts
    // empty each time the form first enters composition.
    var name by rememberSaveable { mutableStateOf("") }
    Scaffold(topBar = { SimpleAppBar(title = title, onNavigationIconClick = onNavigationIconClick) }) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp)) {
            Text(text = info, style = MaterialTheme.typography.body1)
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(
                value = name,
                onValueChange = { name = it; onInputChanged(it) },
                isError = errorMessage != null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            if (errorMessage != null) {
                Text(text = errorMessage, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
            }
            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = pushSwitchText, modifier = Modifier.weight(1f))
                // The new checked value is ignored; onSwitch must flip the caller's state, or the
                // switch stays as it was.
                Switch(checked = isSwitchChecked, onCheckedChange = { onSwitch() })
            }
            Spacer(Modifier.height(24.dp))
            // Enabled for any non-empty name, even one of only spaces such as "  "; the name is
            // handed over untrimmed.
            Button(text = buttonText, modifier = Modifier.fillMaxWidth(), enabled = name.isNotEmpty()) { onClick(name) }
        }
    }
}
