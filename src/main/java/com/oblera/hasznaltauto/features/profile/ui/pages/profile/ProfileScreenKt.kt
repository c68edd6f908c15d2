/*
 * Builds the profile screen in Compose in two layers. The stateful ProfileScreen gets a
 * ProfileViewModel scoped to the given owner and reads four StateFlows as lifecycle-aware state.
 * It forwards view-model events to ProfileMessageEmitter for snackbars and passes plain values and
 * method references to the stateless ProfileScreen. The stateless overload draws a Scaffold whose
 * body switches on ProfileState: a scrolling list of account items for Success, a centered spinner
 * for Loading, or an error page with retry for Error. Reading each State's value during
 * composition means a new flow value triggers recomposition.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.ui.components.ErrorPage
import app.ui.components.LoadingOverlay
import app.ui.components.NavigationItem
import app.ui.components.SimpleAppBar
import app.ui.components.ViewedEffect
import model.UserModel
import app.textutil.SnackbarController
import app.profile.viewmodel.ProfileViewModel

private val previewUser = UserModel(
    500000L,
    true,
    "sample.user@mail.example",
    "sample.user@mail.example",
    "Sample User",
    true,
    false,
    true
)

/**
 * Reads the current value. Calling it inside a composable subscribes that composable to later
 * changes, and the three helpers below work the same way.
 */
private fun getUiState(state: State<ProfileState>) = state.value

private fun getPushMarketingEnabled(state: State<Boolean>) = state.value

private fun getNewsletterMarketingEnabled(state: State<Boolean>) = state.value

private fun getPushPermissionGranted(state: State<Boolean>) = state.value

@Composable
fun ProfileScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    onNavigationIconClick: () -> Unit,
) {
    // The owner passed in decides the view model's scope, so callers sharing an owner share one
    // instance.
    val viewModel: ProfileViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
    val uiState = getUiState(viewModel.profileStateFlow.collectAsStateWithLifecycle())
    // The busyFlow value is passed on as pushMarketingEnabled. Below, it drives the loading
    // overlay and Subscriptions' isDisabled.
    val pushMarketingEnabled = getPushMarketingEnabled(viewModel.busyFlow.collectAsStateWithLifecycle())
    // pushMarketingEnabledFlow feeds newsletterMarketingEnabled, which becomes Subscriptions'
    // showWarning.
    val newsletterMarketingEnabled =
        getNewsletterMarketingEnabled(viewModel.pushMarketingEnabledFlow.collectAsStateWithLifecycle())
    // marketingPendingFlow feeds pushPermissionGranted, which becomes Subscriptions'
    // shouldRequestPermission.
    val pushPermissionGranted =
        getPushPermissionGranted(viewModel.marketingPendingFlow.collectAsStateWithLifecycle())
    // remember keeps one controller and host state across recompositions, so snackbars and the
    // effect below survive redraws.
    val snackbarController = remember { SnackbarController(SnackbarHostState()) }
    val context = LocalContext.current

    // The key is the remembered controller, so collection starts when the screen enters
    // composition and is cancelled when it leaves. It restarts only if the controller instance
    // changes.
    LaunchedEffect(snackbarController) {
        viewModel.eventsFlow.collect(ProfileMessageEmitter(context, snackbarController))
    }

    // Delegates drawing to the stateless overload, so the UI can be composed without a view model.
    ProfileScreen(
        uiState = uiState,
        snackbarController = snackbarController,
        pushMarketingEnabled = pushMarketingEnabled,
        newsletterMarketingEnabled = newsletterMarketingEnabled,
        pushPermissionGranted = pushPermissionGranted,
        onDisplayNameClick = viewModel::onDisplayNameClick,
        onRequestPasswordResetClick = viewModel::onRequestPasswordResetMenuItemClick,
        onPublicEmailClick = viewModel::onPublicEmailClick,
        onSignOutClick = viewModel::onSignOutClick,
        onDeleteClick = viewModel::onNavigateToDeleteClick,
        onPushMarketingClick = viewModel::onPushMarketingClick,
        onNewsletterMarketingClick = viewModel::onNewsletterMarketingClick,
        onRetryClick = viewModel::onRetryClick,
        onNavigationIconClick = onNavigationIconClick,
        onPrivacyLinkClick = viewModel::onPrivacyLinkClick,
        onSettingsLinkClick = viewModel::onSettingsLinkClick,
        onPushPermissionDialogResult = viewModel::onPushPermissionDialogResult,
    )

    (uiState as? ProfileState.Success)?.run {
        // The view is tracked only while the state is Success, so loading and error screens are
        // not reported.
        ViewedEffect {
            viewModel.trackProfileViewed()
        }
    }
}

/**
 * Stateless: everything comes from parameters. When snackbarController is null, no snackbar host
 * is placed in the Scaffold.
 */
@Composable
fun ProfileScreen(
    uiState: ProfileState,

    snackbarController: SnackbarController? = null,
    pushMarketingEnabled: Boolean,
    newsletterMarketingEnabled: Boolean,
    pushPermissionGranted: Boolean,
    onDisplayNameClick: () -> Unit,
    onRequestPasswordResetClick: () -> Unit,
    onPublicEmailClick: () -> Unit,
    onSignOutClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onPushMarketingClick: (Boolean) -> Unit,
    onNewsletterMarketingClick: (Boolean) -> Unit,
    onRetryClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    onPrivacyLinkClick: (Context, url: String) -> Unit,
    onSettingsLinkClick: (Context) -> Unit,
    onPushPermissionDialogResult: (granted: Boolean) -> Unit,
) {
    Scaffold(
        topBar = {
            SimpleAppBar(
                stringResource(R.string.navbar_header_profile),
                onNavigationIconClick = onNavigationIconClick
            )
        },
        snackbarHost = {
            if (snackbarController != null) {
                // The host draws each snackbar through the controller's own content, so styling
                // stays inside the controller.
                SnackbarHost(snackbarController.snackbarHostState) { snackbarData ->
                    snackbarController.snackbarContent(snackbarData)
                }
            }
        },
    ) { paddingValues ->
        when (uiState) {
            is ProfileState.Success -> {
                val user = uiState.user
                Box(contentAlignment = Alignment.TopCenter) {
                    // Only the Scaffold's top and bottom insets are applied. The Column scrolls
                    // vertically, so items below the screen edge stay reachable.
                    Column(
                        Modifier
                            .padding(
                                top = paddingValues.calculateTopPadding(),
                                bottom = paddingValues.calculateBottomPadding()
                            )
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        NavigationItem(
                            stringResource(R.string.loggedInMain_header_name),
                            user.displayName,
                            onDisplayNameClick
                        )
                        Divider()
                        NavigationItem(
                            stringResource(R.string.loggedIn_button_reset_password),
                            null,
                            onRequestPasswordResetClick
                        )
                        Divider()
                        NavigationItem(
                            stringResource(R.string.loggedIn_title_public_email),
                            user.publicEmail,
                            onPublicEmailClick
                        )
                        Divider()
                        // The busy value disables the subscription controls while the overlay
                        // below covers the list.
                        Subscriptions(
                            user = user,
                            isDisabled = pushMarketingEnabled,
                            showWarning = newsletterMarketingEnabled,
                            shouldRequestPermission = pushPermissionGranted,
                            onPushMarketingClick = onPushMarketingClick,
                            onNewsletterMarketingClick = onNewsletterMarketingClick,
                            onPrivacyLinkClick = onPrivacyLinkClick,
                            onSettingsLinkClick = onSettingsLinkClick,
                            onPushPermissionDialogResult = onPushPermissionDialogResult
                        )
                        NavigationItem(
                            stringResource(R.string.loggedInMain_button_signOut),
                            null,
                            onSignOutClick,
                        )
                        Divider()
                        // The delete item and its divider appear only when the user model allows
                        // deletion.
                        if (user.canDelete) {
                            NavigationItem(
                                stringResource(R.string.loggedInMain_button_delete),
                                null,
                                onDeleteClick
                            )
                            Divider()
                        }
                    }
                    // The overlay is drawn after the Column in the same Box, so it sits on top of
                    // the list while the busy value is true.
                    if (pushMarketingEnabled) {
                        LoadingOverlay()
                    }
                }
            }

            is ProfileState.Loading -> {
                // Loading fills the whole body with a centered spinner and 16dp padding.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            is ProfileState.Error -> {
                // The button calls onRetryClick, which in the stateful screen is the view model's
                // onRetryClick.
                ErrorPage(
                    subtitle = stringResource(R.string.common_error_page_subtitle),
                    onButtonClick = onRetryClick,
                )
            }
        }
    }
}
