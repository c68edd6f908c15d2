/*
 * Covers all the available space with a faint translucent layer and shows a circular progress
 * indicator on top while work is in progress.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LoadingOverlay() {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false) { },
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    ) {
        CircularProgressIndicator()
    }
}
