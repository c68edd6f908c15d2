/*
 * Shows error-styled or info-styled snackbars through one SnackbarHostState, while the host draws
 * each one with snackbarContent. Each show call first swaps snackbarContent to the matching styled
 * composable and then suspends until the snackbar is gone. The host must therefore read
 * snackbarContent when it draws.
 */
package app.textutil

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.components.ErrorSnackbar
import app.ui.components.SuccessSnackbar
import kotlinx.coroutines.delay

/**
 * Shows snackbars on the given [SnackbarHostState] and holds the content
 * used to render the current one.
 */
class SnackbarController(val snackbarHostState: SnackbarHostState) {
    /**
     * Defaults to the plain Material snackbar until a show call replaces it; the private setter
     * means only the two show methods restyle it.
     */
    var snackbarContent: @Composable (SnackbarData) -> Unit = {
        Snackbar(snackbarData = it)
    }
        private set

    suspend fun showErrorSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
    ) {
        snackbarContent = {
            ErrorSnackbar(message = it.message)
        }
        showSnackbarInternal(message, actionLabel, duration)
    }

    suspend fun showInfoSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short,
    ) {
        snackbarContent = {
            SuccessSnackbar(message = it.message)
        }
        showSnackbarInternal(message, actionLabel, duration)
    }

    private suspend fun showSnackbarInternal(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
    ) {
        // Suspends the caller for the whole display time, and the library queues this call behind
        // any snackbar already shown on the same host.
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = duration,
        )
        // Short pause once the snackbar has been dismissed.
        delay(75)
    }
}
