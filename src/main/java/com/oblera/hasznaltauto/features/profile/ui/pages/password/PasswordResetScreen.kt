/*
 * Renders the password reset request page in two layers. The stateful overload gets
 * ProfileViewModel from the given owner and collects its password state and busy flag. It reduces
 * an error state to a key string and hands these values, plus the view-model callbacks, to the
 * stateless overload. That overload shows either the request form or a generic error page with
 * retry.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.password

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.ui.components.ErrorPage
import app.ui.components.FullWidthButton
import app.ui.components.LoadingOverlay
import app.ui.components.SimpleAppBar
import app.forms.state.EditFieldState
import app.profile.viewmodel.ProfileViewModel

@Composable
fun PasswordResetScreen(viewModelStoreOwner: ViewModelStoreOwner, onNavigationIconClick: () -> Unit) {
    // Scoping to the passed owner gives the same ProfileViewModel instance to anything else using
    // that owner.
    val profileViewModel = viewModel<ProfileViewModel>(viewModelStoreOwner)
    // Collection pauses while the lifecycle is below STARTED, so values emitted in the background
    // arrive on resume.
    val passwordState by profileViewModel.passwordStateFlow.collectAsStateWithLifecycle()
    val isBusy by profileViewModel.busyFlow.collectAsStateWithLifecycle()
    // Class name of the current error, if any; a non-null value shows the error page
    val errorName = when (val state = passwordState) {
        is EditFieldState.EditFieldError -> state.type.let { it::class.java.name }
        else -> null
    }
    // The String? first argument selects the stateless overload below.
    PasswordResetScreen(
        errorName,
        isBusy,
        profileViewModel::onRequestPasswordResetClick,
        profileViewModel::onRetryClick,
        onNavigationIconClick
    )
}

/**
 * Only whether errorKey is null matters here; its text is never displayed, so a null default means
 * callers can omit it to get the form.
 */
@Composable
fun PasswordResetScreen(
    errorKey: String? = null,
    isBusy: Boolean,
    onSubmitClick: () -> Unit,
    onRetryClick: () -> Unit,
    onNavigationIconClick: () -> Unit
) {
    Scaffold(
        topBar = {
            SimpleAppBar(
                stringResource(id = R.string.password_form_title),
                navigationIcon = Icons.Default.ArrowBack,
                onNavigationIconClick = onNavigationIconClick
            )
        }
    ) {
        if (errorKey == null) {
            Box {
                Column(
                    Modifier
                        .padding(
                            start = 16.dp, top = it.calculateTopPadding(),
                            end = 16.dp, bottom = it.calculateBottomPadding()
                        )
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        stringResource(id = R.string.password_help),
                        Modifier.padding(vertical = 32.dp)
                    )
                    FullWidthButton(
                        text = stringResource(id = R.string.password_request_email),
                        enabled = !isBusy,
                        onClick = { onSubmitClick() }
                    )
                }
                // Declared after the Column in the Box, so the overlay draws on top of the form.
                if (isBusy) {
                    LoadingOverlay()
                }
            }
        } else {
            // The same generic message appears for every error type, and retry goes to
            // onRetryClick.
            ErrorPage(
                message = stringResource(id = R.string.error_generic_short),
                onButtonClick = onRetryClick,
                onNavigationIconClick = onNavigationIconClick
            )
        }
    }
}
