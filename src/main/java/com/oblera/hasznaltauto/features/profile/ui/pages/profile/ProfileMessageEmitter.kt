/*
 * Shows a localized snackbar for each ProfileUiState collected from a flow. emit hands each value
 * to showMessage, which picks a string resource from the state's type and, for Refreshing and
 * Content, its enabled flag. Loading is shown as an error snackbar and every other state as an
 * info snackbar.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile

import android.content.Context
import com.oblera.hasznaltauto.R
import kotlinx.coroutines.flow.FlowCollector
import app.textutil.SnackbarController

internal class ProfileMessageEmitter(
    private val context: Context,
    private val snackbarController: SnackbarController
) : FlowCollector<ProfileUiState> {
    suspend fun ProfileUiState.showMessage() {
        val text = when (this) {
            is ProfileUiState.Refreshing ->
                if (enabled) context.resources.getString(R.string.push_promotions_enabled)
                else context.resources.getString(R.string.push_promotions_disabled)

            is ProfileUiState.Content -> {
                // For Content, enabled true picks the unsubscribe success text and false picks the
                // subscribe success text.
                if (enabled) context.resources.getString(R.string.enterPreferenceNewsletterUnsubscribeMessageSuccess)
                else context.resources.getString(R.string.enterPreferenceNewsletterSubscribeMessageSuccess)
            }

            ProfileUiState.Empty -> context.resources.getString(R.string.common_message_error)
            ProfileUiState.Loading -> context.resources.getString(R.string.toastLoggedOut)
        }
        // Only the snackbar style depends on the state here. The text was already fixed by the
        // when above.
        if (this is ProfileUiState.Loading) {
            snackbarController.showErrorSnackbar(text)
        } else {
            snackbarController.showInfoSnackbar(text)
        }
    }

    override suspend fun emit(value: ProfileUiState) {
        value.showMessage()
    }
}
