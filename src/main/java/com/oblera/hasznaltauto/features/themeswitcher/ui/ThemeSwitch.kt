/*
 * Draws one theme option as a centred column of a picture, a radio button and a caption. Tapping
 * the picture or the radio button calls the same onClick, while selected only sets the radio
 * button's state.
 */
package com.oblera.hasznaltauto.features.themeswitcher.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ThemeSwitch(
    label: String,
    image: Painter,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With contentDescription null the picture is treated as decorative, so the Text caption
        // is the only readable name of the option.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier.clickable { onClick() },
        )
        // Both colours are primary, so only the filled centre of the button shows which option is
        // chosen, not a change of ring colour.
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors =
                RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colors.primary,
                    unselectedColor = MaterialTheme.colors.primary,
                ),
        )
        Text(
            text = label,
            style = MaterialTheme.typography.caption,
        )
    }
}
