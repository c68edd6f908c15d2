/*
 * Shows the edit page for one saved search by connecting a SavedSearchEditViewModel to a stateless
 * content composable. The outer composable collects the view model's state flows with lifecycle
 * awareness. It turns one-off view model events into info or error snackbars and re-syncs
 * notification permission on every resume. The inner composable chooses between an error page and
 * a Scaffold holding the name row, subscription toggles, delete action and loading overlay. User
 * actions go back up as view model references or lambdas, and one remembered SnackbarController is
 * shared by the event collector and the Scaffold's snackbar host.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.ui.components.ErrorPage
import app.ui.components.LoadingOverlay
import app.ui.components.NavigationItem
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.Navigation
import app.ui.components.SimpleAppBar
import app.textutil.SnackbarController
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import savedsearch.edit.SavedSearchEditViewModel

@Composable
fun SavedSearchEditScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    onNavigationIconClick: () -> Unit
) {
    // Scoped to the caller-supplied owner rather than the nearest one, so any code asking that
    // same owner for this type gets this same instance and its state.
    val vm: SavedSearchEditViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    val savedSearchDto by vm.savedSearchDtoFlow.collectAsStateWithLifecycle()
    val isLoading by vm.isLoadingFlow.collectAsStateWithLifecycle()
    val errorMessage by vm.errorMessageFlow.collectAsStateWithLifecycle()
    val isProcessing by vm.isProcessingFlow.collectAsStateWithLifecycle()
    val permissionPending by vm.permissionPendingFlow.collectAsStateWithLifecycle()

    // Remembered once, so recomposition neither replaces the host state nor, since it is the
    // effect key below, restarts the event collector.
    val snackbarController = remember { SnackbarController(SnackbarHostState()) }
    val context = LocalContext.current
    val view = LocalView.current

    // Event megfigyelés snackbarokhoz
    LaunchedEffect(snackbarController) {
        // collect suspends for the life of the effect, producing one snackbar per event. For
        // example, EditToggle.Hidden with value true gives the hide-success text as an info
        // snackbar. Any event that is neither Hidden nor Enabled falls into else and gets the
        // delete-success text.
        vm.eventFlow.collect { event ->
            val message = when (event) {
                is EditToggle.Hidden -> if (event.value) {
                    // Strings come from context.resources because stringResource is
                    // composable-only and cannot run inside this coroutine.
                    context.resources.getString(R.string.SavedSearchEdit_toggle_hide_success)
                } else {
                    context.resources.getString(R.string.SavedSearchEdit_toggle_show_success)
                }

                is EditToggle.Enabled -> if (event.value) {
                    context.resources.getString(R.string.SavedSearchEdit_toggle_enable_success)
                } else {
                    context.resources.getString(R.string.SavedSearchEdit_toggle_disable_success)
                }

                else ->
                    context.resources.getString(R.string.SavedSearchEdit_delete_success)
            }

            // Severity is picked apart from the text: only EditToggle.Disabled goes to the error
            // snackbar, and every other event is shown as info.
            if (event is EditToggle.Disabled) {
                snackbarController.showErrorSnackbar(message)
            } else {
                snackbarController.showInfoSnackbar(message)
            }
        }
    }

    // With no DTO, the error page's button calls the caller's callback directly, skipping
    // clearDtoAfterDelay.
    if (savedSearchDto == null) {
        ErrorPage(
            title = stringResource(R.string.SavedSearchEdit_searches_empty_title),
            buttonText = stringResource(R.string.Startpage_Offers_try_later),
            onButtonClick = onNavigationIconClick
        )
    } else {
        // State is mapped onto the inner parameters as written: isLoading feeds pushEnabled,
        // errorMessage feeds displayName, isProcessing feeds emailEnabled, and permissionPending
        // feeds pushPermissionGranted. A by-delegated property cannot be smart-cast, so !! is
        // still needed after the null check. On back, clearDtoAfterDelay runs before the caller's
        // navigation. The dialog result Boolean is ignored in favour of a fresh permission sync.
        SavedSearchEditScreen(
            selectedSearch = savedSearchDto!!,
            pushEnabled = isLoading,
            displayName = errorMessage,
            snackbarController = snackbarController,
            onErrorRetryClick = vm::clearNameError,
            onDeleteClick = vm::confirmDelete,
            onDisplayNameClick = { Navigation.findNavController(view).navigate(R.id.action_nav_bottom_sheet_to_name_edit) },
            onNavigationIconClick = {
                vm.clearDtoAfterDelay()
                onNavigationIconClick()
            },
            emailEnabled = isProcessing,
            pushPermissionGranted = permissionPending,
            onPushNotificationClick = vm::updatePushNotification,
            onEmailNotificationClick = vm::updateEmailNotification,
            onSettingsLinkClick = vm::openSystemSettings,
            onPushPermissionDialogResult = { vm.syncPermissionNotification() }
        )
    }

    // Értesítési engedély szinkron
    LifecycleResumeEffect(Unit) {
        // Runs on every ON_RESUME, so coming back from system settings re-reads the permission
        // state. The API requires onPauseOrDispose, and it is empty here.
        vm.syncPermissionNotification()
        onPauseOrDispose { }
    }
}

/**
 * Fő tartalom komponens az állapotkezelő UI-jához.
 */
@Composable
fun SavedSearchEditScreen(
    selectedSearch: SavedSearchDto,
    pushEnabled: Boolean,
    displayName: String? = null,
    snackbarController: SnackbarController? = null,
    onErrorRetryClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDisplayNameClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    emailEnabled: Boolean,
    pushPermissionGranted: Boolean,
    onPushNotificationClick: (Boolean) -> Unit,
    onEmailNotificationClick: (Boolean) -> Unit,
    onSettingsLinkClick: (Context) -> Unit,
    onPushPermissionDialogResult: (Boolean) -> Unit
) {
    // A non-null displayName replaces the whole Scaffold with an ErrorPage titled by that text,
    // whose retry button calls onErrorRetryClick.
    if (displayName == null) {
        Scaffold(
            topBar = {
                SimpleAppBar(
                    title = stringResource(R.string.SavedSearchEdit_edit),
                    navigationIcon = Icons.Default.ArrowBack,
                    actions = {
                        // A törlés gomb betöltés közben le van tiltva
                        IconButton(onClick = onDeleteClick, enabled = !pushEnabled) {
                            // The tint follows the button's enabled state: ContentAlpha.disabled
                            // while pushEnabled is true, and the full-opacity error colour
                            // otherwise.
                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = null,
                                tint = MaterialTheme.colors.error.copy(
                                    alpha = if (pushEnabled) ContentAlpha.disabled else 1.0f
                                )
                            )
                        }
                    },
                    onNavigationIconClick = onNavigationIconClick
                )
            },
            content = { innerPadding ->
                Box {
                    // Only the top and bottom insets from innerPadding are applied. verticalScroll
                    // lets the content grow past the screen height.
                    Column(
                        modifier = Modifier
                            .padding(
                                top = innerPadding.calculateTopPadding(),
                                bottom = innerPadding.calculateBottomPadding()
                            )
                            .verticalScroll(rememberScrollState())
                    ) {
                        NavigationItem(
                            label = stringResource(R.string.SavedSearchEdit_title),
                            secondary = selectedSearch.name,
                            onClick = onDisplayNameClick
                        )
                        Divider()
                        // Arguments are passed by position, so their order must match the
                        // Subscriptions parameter list.
                        Subscriptions(
                            selectedSearch,
                            pushEnabled,
                            emailEnabled,
                            pushPermissionGranted,
                            onPushNotificationClick,
                            onEmailNotificationClick,
                            onSettingsLinkClick,
                            onPushPermissionDialogResult
                        )
                    }

                    // Declared after the Column inside the Box, so the overlay draws on top of the
                    // content while pushEnabled is true.
                    if (pushEnabled) {
                        LoadingOverlay()
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarController?.snackbarHostState!!,
                    snackbar = { snackbarController.snackbarContent(it) }
                )
            }
        )
    } else {
        ErrorPage(
            displayName,
            buttonText = stringResource(R.string.General_retry),
            onButtonClick = onErrorRetryClick
        )
    }
}
