/*
 * Renders the account deletion page. DeleteScreen takes a ProfileViewModel from the given store
 * owner and turns its busy and delete-failed flows into Compose state. It passes those values and
 * the view model's callbacks to the stateless DeleteScreenContent. That content shows body text
 * with a privacy link and a delete button, plus an error dialog and a loading overlay while the
 * matching flags are set.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.delete

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.profile.viewmodel.ProfileViewModel
import app.ui.components.FullWidthButton
import app.ui.components.LoadingOverlay
import app.ui.components.SimpleAppBar
import app.ui.components.AlertDialog
import app.ui.components.HyperlinkText

@Composable
fun DeleteScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    onNavigationIconClick: () -> Unit
) {
    // Taking the view model from the supplied owner, not the nearest one, gives this screen the
    // same ProfileViewModel instance as any other screen handed that owner.
    val profileViewModel: ProfileViewModel = viewModel(viewModelStoreOwner)
    val busy by profileViewModel.busyFlow.collectAsStateWithLifecycle()
    val showDeleteError by profileViewModel.deleteFailedFlow.collectAsStateWithLifecycle()

    DeleteScreenContent(
        busy = busy,
        showDeleteError = showDeleteError,
        onDialogDismiss = profileViewModel::onDeleteAccountErrorDialogDismiss,
        onNavigationIconClick = onNavigationIconClick,
        onPolicyLinkClick = profileViewModel::onPrivacyLinkClick,
        onDeleteButtonClick = profileViewModel::onDeleteClick
    )
}

@Composable
fun DeleteScreenContent(
    busy: Boolean,
    showDeleteError: Boolean,
    onDialogDismiss: () -> Unit,
    onNavigationIconClick: () -> Unit,
    onPolicyLinkClick: (Context, String) -> Unit,
    onDeleteButtonClick: () -> Unit
) {
    // Read here because onPolicyLinkClick needs a Context, and the link's click lambda runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            SimpleAppBar(
                title = stringResource(id = R.string.btn_delete_account),
                navigationIcon = Icons.Default.ArrowBack,
                onNavigationIconClick = onNavigationIconClick
            )
        }
    ) { innerPadding ->

        if (showDeleteError) {
            // Dismissing and pressing the button both call onDialogDismiss; the dialog is
            // recomposed back in until the view model clears the flag behind showDeleteError.
            AlertDialog(
                title = stringResource(id = R.string.dialog_error_title),
                description = stringResource(id = R.string.dialog_delete_acc_error),
                buttonText = stringResource(id = R.string.btn_close),
                onDismissRequest = onDialogDismiss,
                onClick = onDialogDismiss
            )
        }

        // The scaffold's top and bottom insets are applied first, then a 16dp margin; with the
        // 16dp spacer the text starts the inset plus 32dp down.
        Column(
            modifier = Modifier
                .padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding()
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The map pairs one link phrase with a fixed privacy notice URL; the tapped URL goes,
            // with the captured context, to onPolicyLinkClick.
            HyperlinkText(
                text = stringResource(id = R.string.delete_account_body),
                hyperlinks = mapOf(
                    stringResource(id = R.string.hyperlink_delete_account) to
                            "https://privacy.example/privacy-notice/"
                ),
                onClick = { url ->
                    onPolicyLinkClick(context, url)
                }
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Disabled while busy, so a delete already in progress cannot be started again from
            // this button.
            FullWidthButton(
                text = stringResource(id = R.string.btn_delete_account), enabled = !busy, onClick = onDeleteButtonClick
            )
        }
        // Drawn after the Column, so it covers the page content while busy is true.
        if (busy) {
            LoadingOverlay()
        }
    }
}
