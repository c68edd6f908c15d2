/*
 * Renders text dimmed to the medium content alpha by providing that alpha around a Material Text,
 * while modifier, alignment and style pass straight through.
 */
package app.ui.components

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun MediumText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // The provider scopes the alpha to this Text alone, which folds it into its default colour.
    CompositionLocalProvider(
        LocalContentAlpha provides ContentAlpha.medium,
    ) {
        Text(
            text = text,
            modifier = modifier,
            textAlign = textAlign,
            style = style,
        )
    }
}
