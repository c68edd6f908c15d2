/*
 * Two composables that show a message beside a status icon inside a padded Material Snackbar, one
 * for errors and one for successes. They share one layout and differ only in background color,
 * content color and icon. The caller supplies the text and decides when to show them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.SnackbarError
import app.ui.theme.SnackbarSuccess

/**
 * The error variant uses the SnackbarError background and the onError content color, which the
 * Icon and Text below inherit from the Snackbar.
 */
@Composable
fun ErrorSnackbar(message: String) {
    Snackbar(
        modifier = Modifier.padding(12.dp),
        backgroundColor = SnackbarError,
        contentColor = MaterialTheme.colors.onError
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null description, so accessibility services skip it. It is pinned to
            // the row's top, so when a long message wraps it stays beside the first line while the
            // row centers everything else.
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Top)
            )
            // Padding on an otherwise empty Spacer gives it 8dp of width, which is the gap between
            // icon and text.
            Spacer(modifier = Modifier.padding(end = 8.dp))
            Text(
                text = message,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * This repeats the ErrorSnackbar layout with only the SnackbarSuccess background, onPrimary
 * content color and check icon changed, so a layout change must be made in both.
 */
@Composable
fun SuccessSnackbar(message: String) {
    Snackbar(
        modifier = Modifier.padding(12.dp),
        backgroundColor = SnackbarSuccess,
        contentColor = MaterialTheme.colors.onPrimary
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Top)
            )
            Spacer(modifier = Modifier.padding(end = 8.dp))
            Text(
                text = message,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
