/*
 * Shows the confirmation after an account is deleted. DeleteAccountSuccessScreen takes the
 * ProfileViewModel from the given owner and passes its onReturnToHomeScreen to the stateless
 * DeleteAccountSuccessContent. That content renders a full-screen dialog whose close button calls
 * this callback.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.delete.success

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.profile.viewmodel.ProfileViewModel
import app.ui.components.FullscreenDialog

@Composable
fun DeleteAccountSuccessScreen(viewModelStoreOwner: ViewModelStoreOwner) {
    val profileViewModel: ProfileViewModel = viewModel(viewModelStoreOwner)
    DeleteAccountSuccessContent(
        onReturnToHomeScreenClick = profileViewModel::onReturnToHomeScreen
    )
}

@Composable
fun DeleteAccountSuccessContent(onReturnToHomeScreenClick: () -> Unit) {
    FullscreenDialog(
        image = R.drawable.ic_delete_account_success,
        title = stringResource(id = R.string.dialog_delete_acc_success_title),
        buttonText = stringResource(id = R.string.btn_close),
        onButtonClick = onReturnToHomeScreenClick
    )
}
