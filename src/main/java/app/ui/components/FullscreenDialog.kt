/*
 * Full-screen page built from a Surface and a Box. A centred, vertically scrolling column holds
 * the image, texts, caller content and bottom button, and an optional close icon is overlaid on
 * the top-left corner. The caller's callbacks decide what the button and the close icon do;
 * nothing here removes the page.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.oblera.hasznaltauto.R

/**
 * Whole-screen message page: image, title, optional subtitle and message, the caller's content and
 * one full-width button at the bottom (labelled "retry" when no text is given). A non-null
 * [onSecondaryClick] adds a close icon at the top.
 */
@Composable
fun FullscreenDialog(
    @DrawableRes image: Int,
    title: String,
    subtitle: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onButtonClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // fillMaxSize on the Surface and Box makes the page cover its whole container, not only its
    // content.
    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The scroll modifier comes before the padding, so the padding scrolls with the
            // content. The 56dp vertical padding also keeps the first item clear of the overlaid
            // close icon.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp, vertical = 56.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image has no content description, so accessibility services skip it and read
                // the title instead.
                Image(painter = painterResource(id = image), contentDescription = null)
                Spacer(modifier = Modifier.height(24.dp))
                Text(text = title, style = MaterialTheme.typography.h5, textAlign = TextAlign.Center)
                // Each optional text brings its own spacer, so a missing subtitle or message
                // leaves no gap.
                if (subtitle != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Text(text = subtitle, style = MaterialTheme.typography.subtitle1, textAlign = TextAlign.Center)
                    }
                }
                if (message != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(text = message, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
                }
                content()
                // The button is the last child of the scrolling column, so on long content it is
                // reached by scrolling rather than pinned to the screen.
                Spacer(modifier = Modifier.height(32.dp))
                FullWidthButton(
                    text = buttonText ?: stringResource(R.string.retry),
                    onClick = onButtonClick,
                )
            }
            // The close icon is a later child of the Box, so it draws over the column and stays
            // put while the column scrolls.
            if (onSecondaryClick != null) {
                IconButton(onClick = onSecondaryClick, modifier = Modifier.align(Alignment.TopStart)) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.close))
                }
            }
        }
    }
}
