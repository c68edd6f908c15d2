/*
 * Shows the onboarding page for denied push notifications. The first overload takes a flag and
 * callbacks from an OnboardingViewModel scoped to the given owner and passes them to the stateless
 * overload. While the flag is true, the stateless overload requests the notification permission
 * and reports the granted Boolean back. While it is false, it shows a full-screen warning whose
 * buttons open settings or close.
 */
package com.oblera.hasznaltauto.features.onboarding.ui.pages

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.ui.components.FullscreenDialog
import app.ui.components.ViewedEffect
import onboarding.OnboardingViewModel

@Composable
fun PermissionDeniedScreen(viewModelStoreOwner: ViewModelStoreOwner) {
    // Resolving the model from the passed owner gives every page that uses the same owner the same
    // OnboardingViewModel instance.
    val viewModel = viewModel<OnboardingViewModel>(viewModelStoreOwner)

    PermissionDeniedScreen(
        showPushPermissionDialog = viewModel.showPushPermissionDialog().collectAsStateWithLifecycle().readState(),
        onPushPermissionDialogResult = viewModel::onPushPermissionDialogResult,
        onSettingsClick = viewModel::onSettingsClick,
        onCloseClick = viewModel::onCloseClick,
    )

    ViewedEffect(viewModel::onLastPageResume)
}

@Composable
fun PermissionDeniedScreen(
    showPushPermissionDialog: Boolean,
    onPushPermissionDialogResult: (Boolean) -> Unit,
    onSettingsClick: (Context) -> Unit,
    onCloseClick: () -> Unit,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onPushPermissionDialogResult
    )

    // The effect is keyed on the flag, so the request runs again each time the flag turns true.
    // Below API 33 no request is made, so the result callback is never invoked from here.
    LaunchedEffect(showPushPermissionDialog) {
        if (showPushPermissionDialog) {
            if (Build.VERSION.SDK_INT >= 33) {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    // The target is the negated flag, so isDialogVisible, and with it the warning, is true only
    // while showPushPermissionDialog is false.
    AnimatedContent(
        targetState = !showPushPermissionDialog,
        label = "Warning dialog"
    ) { isDialogVisible ->
        if (isDialogVisible) {
            FullscreenDialog(
                image = R.drawable.ic_push_warning,
                title = stringResource(R.string.push_deny_dialog_title),
                subtitle = stringResource(R.string.push_deny_dialog_subtitle),
                buttonText = stringResource(R.string.push_deny_dialog_confirm_button),
                onButtonClick = { onSettingsClick(context) },
                onSecondaryClick = onCloseClick
            )
        }
    }
}

/**
 * Reading value during composition makes the caller recompose whenever the collected flow emits a
 * new Boolean.
 */
private fun State<Boolean>.readState(): Boolean {
    return value
}
