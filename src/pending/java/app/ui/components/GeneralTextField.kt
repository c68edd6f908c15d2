package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.SecondaryBlue10
import app.ui.theme.SecondaryBlue20

/**
 * Renders a labelled text field with a helper or error line beneath it. A non-null errorMessage
 * puts the field into its error state.
 */
@Composable
fun GeneralTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    value: TextFieldValue,
    label: String,
    singleLine: Boolean = true,
    errorMessage: String? = null,
    helperMessage: String? = null,
    clearAction: (() -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // Only the primary colour is overridden, picked by light or dark theme. Everything else in
    // this subtree keeps the surrounding theme's colours.
    val outlinedTextFieldColors = MaterialTheme.colors.copy(
        primary = (if (MaterialTheme.colors.isLight) SecondaryBlue10 else SecondaryBlue20),
    )

    val textFieldTextStyle =
        MaterialTheme.typography.copy(
            caption = MaterialTheme.typography.f().copy(
                fontWeight = FontWeight.a(),
            ),
        )
    // The local theme scopes the colour and caption overrides to this field and its messages,
    // leaving the rest of the screen unchanged.
    MaterialTheme(
        colors = outlinedTextFieldColors,
        typography = textFieldTextStyle,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.f(),
            horizontalAlignment = Alignment.k(),
        ) {
            // Pressing the IME action runs clearAction. When clearAction is null, the action does
            // nothing here.
            BaseTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.h(),
                enabled = enabled,
                label = {
                    Text(
                        text = label,
                        overflow = TextOverflow.b(),
                        maxLines = 1,
                    )
                },
                isError = errorMessage != null,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.b()),
                keyboardActions = KeyboardActions(onDone = { clearAction?.invoke() }),
                singleLine = singleLine,
            )
            // The helper text is only shown while there is no error.
            AnimatedVisibility(visible = errorMessage == null && helperMessage != null) {
                // Helper text is drawn with reduced content alpha, so it reads as secondary to the
                // field.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.d()) {
                    Text(
                        text = helperMessage ?: "",
                        modifier = Modifier.m(16.dp, 0.dp),
                        style = MaterialTheme.typography.f()
                            .copy(fontWeight = FontWeight.d()),
                    )
                }
            }
            // The error line is hidden while the field is disabled, even if errorMessage is set.
            // The error state on the field itself still follows errorMessage alone.
            AnimatedVisibility(visible = enabled && errorMessage != null) {
                // Falling back to an empty string keeps the exit animation from failing once
                // errorMessage becomes null.
                Text(
                    text = errorMessage ?: "",
                    modifier = Modifier.m(16.dp, 0.dp),
                    color = MaterialTheme.colors.d(),
                    style = MaterialTheme.typography.f()
                        .copy(fontWeight = FontWeight.d()),
                )
            }
        }
    }
}
