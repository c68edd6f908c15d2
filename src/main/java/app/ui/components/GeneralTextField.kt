/*
 * Draws a text field with a themed accent colour and shows either a helper line or an error line
 * beneath it. The caller owns the text through value and gets each edit back through
 * onValueChange. A non-null errorMessage puts BaseTextField into its error state and hides the
 * helper line. The keyboard's Done action calls clearAction when one is given.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

@Composable
fun GeneralTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    value: TextFieldValue,
    label: String,
    singleLine: Boolean = true,
    errorMessage: String? = null,
    helperMessage: String? = null,
    placeholder: String? = null,
    clearAction: (() -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // Only the primary colour changes: SecondaryBlue10 in a light theme and SecondaryBlue20 in a
    // dark one. The change applies only inside the nested MaterialTheme below, so the rest of the
    // screen keeps its own primary colour.
    val outlinedTextFieldColors = MaterialTheme.colors.copy(
        primary = (if (MaterialTheme.colors.isLight) SecondaryBlue10 else SecondaryBlue20),
    )

    // Caption weight is raised to Medium for everything inside the nested theme, so the helper and
    // error texts below copy the caption back to Normal weight.
    val textFieldTextStyle =
        MaterialTheme.typography.copy(
            caption = MaterialTheme.typography.caption.copy(
                fontWeight = FontWeight.Medium,
            ),
        )
    MaterialTheme(
        colors = outlinedTextFieldColors,
        typography = textFieldTextStyle,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label is cut to one ellipsized line. The placeholder lambda stays null when no
            // placeholder string is given. Any non-null errorMessage, even an empty one, sets
            // isError.
            BaseTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                label = {
                    Text(
                        text = label,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                placeholder = placeholder?.let { { Text(text = it) } },
                isError = errorMessage != null,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { clearAction?.invoke() }),
                singleLine = singleLine,
            )
            // The helper text is only shown while there is no error.
            AnimatedVisibility(visible = errorMessage == null && helperMessage != null) {
                // Medium content alpha draws the helper text dimmer than the field's own text.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    // The empty-string fallback keeps Text valid if helperMessage turns null while
                    // the exit animation is still drawing this content.
                    Text(
                        text = helperMessage ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                        style = MaterialTheme.typography.caption
                            .copy(fontWeight = FontWeight.Normal),
                    )
                }
            }
            // The error line needs enabled to be true. A disabled field with an errorMessage still
            // passes isError, but it shows neither the error line nor the helper line.
            AnimatedVisibility(visible = enabled && errorMessage != null) {
                Text(
                    text = errorMessage ?: "",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                        .copy(fontWeight = FontWeight.Normal),
                )
            }
        }
    }
}
