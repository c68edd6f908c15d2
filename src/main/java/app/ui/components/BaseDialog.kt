/*
 * Composable frame for modal dialogs. It stacks an optional title, an optional dimmed subtitle,
 * the caller's column content and a right-aligned button row inside a padded Surface.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.oblera.hasznaltauto.R

/**
 * Dialog frame shared by the app's dialogs: optional title and subtitle, the caller's content, then
 * the buttons. The secondary (cancel) button is shown only when [onSecondaryClick] is given.
 */
@Composable
fun BaseDialog(
    onDismissRequest: () -> Unit,
    buttonText: String,
    onPrimaryClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Dialog calls onDismissRequest on a back press or an outside tap. Neither button closes the
    // dialog itself: it stays while the caller keeps it in composition.
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(modifier = modifier, shape = MaterialTheme.shapes.medium) {
            Column(modifier = Modifier.padding(24.dp)) {
                // Each spacer is added only with its text, so a dialog without a title or subtitle
                // starts straight with the content.
                if (title != null) {
                    Text(text = title, style = MaterialTheme.typography.h6)
                    Spacer(modifier = Modifier.height(8.dp))
                }
                if (subtitle != null) {
                    // Medium content alpha dims only the subtitle; the title and content keep full
                    // alpha.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(text = subtitle, style = MaterialTheme.typography.subtitle2)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
                content()
                Spacer(modifier = Modifier.height(16.dp))
                // Arrangement.End packs the buttons to the right. The secondary button is emitted
                // first, so it sits left of the primary one.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    if (onSecondaryClick != null) {
                        TextButton(onClick = onSecondaryClick) {
                            Text(text = stringResource(R.string.cancel))
                        }
                    }
                    // The primary button is always present and carries the caller's text.
                    TextButton(onClick = onPrimaryClick) {
                        Text(text = buttonText)
                    }
                }
            }
        }
    }
}
