/*
 * Shows the confirmation after a search is saved, in a form that depends on whether push
 * notifications are enabled. The overload taking a ViewModelStoreOwner collects the view model's
 * push-enabled flow, creates a permission launcher whose result goes to setPushEnabled, renders
 * the stateless overload, and asks the view model once to request the permission through that
 * launcher. The stateless overload shows either the plain success dialog or a warning dialog whose
 * button opens system settings.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.savedsearch.SaveSearchViewModel
import app.ui.components.FullscreenDialog
import androidx.compose.runtime.LaunchedEffect
import app.ui.components.SimpleAppBar
import android.content.Context

@Composable
internal fun SaveSearchSuccessScreen(onBackClick: () -> Unit) {
    FullscreenDialog(
        image = R.drawable.sign_up_success,
        title = stringResource(R.string.add_notifications_success_title),
        buttonText = stringResource(R.string.add_notifications_success_message),
        onButtonClick = onBackClick,
        content = {}
    )
}

@Composable
internal fun SaveSearchSuccessScreen(
	viewModelStoreOwner: ViewModelStoreOwner,
	onNavigationIconClick: () -> Unit
) {
	// Taken from the given owner's store, so other screens using the same owner get this same
	// instance.
	val viewModel: SaveSearchViewModel = viewModel(viewModelStoreOwner)
	// Collection pauses while the lifecycle is below STARTED.
	val pushEnabledState = viewModel.getPushEnabledFlow().collectAsStateWithLifecycle()
	val launcher = rememberLauncherForActivityResult(
		contract = ActivityResultContracts.RequestPermission(),
		onResult = viewModel::setPushEnabled
	)

	SaveSearchSuccessScreen(
		pushPermissionGranted = pushEnabledState.readValue(),
		onNavigationIconClick = onNavigationIconClick,
		onSystemSettingsClick = viewModel::openSystemSettings
	)

	// Keyed on Unit, so the request runs once when the screen enters composition, not on every
	// recomposition. Effects run after composition, so the launcher above is already registered.
	LaunchedEffect(Unit) {
		viewModel.requestPushPermission(launcher)
	}
}

@Composable
internal fun SaveSearchSuccessScreen(
	pushPermissionGranted: Boolean,
    onNavigationIconClick: () -> Unit,
	onSystemSettingsClick: (Context) -> Unit
) {
    Scaffold(
        topBar = {
            SimpleAppBar(
                title = stringResource(R.string.save_search_title),
                navigationIcon = Icons.AutoMirrored.Default.ArrowBack,
                onNavigationIconClick = onNavigationIconClick
            )
        }
    ) { contentPadding ->
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (pushPermissionGranted) {
                // Resolves to the one-argument overload above, not to this function, so there is
                // no recursion.
                SaveSearchSuccessScreen(onBackClick = onNavigationIconClick)
            } else {
                SaveSearchSuccessScreenWithWarning(onBackClick = onNavigationIconClick, onSystemSettingsClick = onSystemSettingsClick)
            }
        }
    }
}

/**
 * Reading the value during composition makes the caller recompose when the state changes.
 */
private fun State<Boolean>.readValue() = this.value

@Composable
internal fun SaveSearchSuccessScreenWithWarning(
	onBackClick: () -> Unit,
	onSystemSettingsClick: (Context) -> Unit
) {
	// Read here because the click lambda below runs outside composition, where LocalContext cannot
	// be read.
	val context = LocalContext.current

	// The secondary action goes back, the same as the app bar's back icon.
	FullscreenDialog(
		image = R.drawable.sign_up_success,
		title = stringResource(R.string.add_notifications_success_title),
		buttonText = stringResource(R.string.notification_send_allow),
		onButtonClick = {
			onSystemSettingsClick(context)
		},
		content = {},
		onSecondaryClick = onBackClick
	)
}
