/*
 * Builds the display-name edit form from ProfileViewModel's profile, busy and name field flows:
 * the loaded user supplies the starting text, busy switches the loading display, and the field
 * state supplies errors. Input, submit and retry call view-model methods directly, and going back
 * reloads the profile.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.name

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.forms.state.EditFieldState
import app.network.error.ErrorMessage
import app.profile.viewmodel.ProfileViewModel
import app.ui.components.SingleInputScreen
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileState

@Composable
fun NameEditScreen(viewModelStoreOwner: ViewModelStoreOwner, onNavigationIconClick: () -> Unit) {
    // Resolved against the passed owner, so with the activity as owner this matches the instance
    // the email screen gets.
    val viewModel: ProfileViewModel = viewModel(viewModelStoreOwner)
    val uiState: ProfileState by viewModel.profileStateFlow.collectAsStateWithLifecycle()
    val isBusy: Boolean by viewModel.busyFlow.collectAsStateWithLifecycle()
    val fieldState: EditFieldState by viewModel.nameStateFlow.collectAsStateWithLifecycle()

    // A profile state other than Success leaves user null, so the field opens with no initial
    // text.
    val user = (uiState as? ProfileState.Success)?.user
    val initialValue = user?.displayName

    // An EditFieldError shows the qualified class name of its type as errorText; other states show
    // none.
    val errorType = (fieldState as? EditFieldState.EditFieldError)?.type?.let { it::class.java.name }
    // Messages come only from EditFieldInvalid: BlankMessage becomes the blank-field string,
    // FieldMessage shows its text, other kinds show nothing.
    val errorMessage = when (val errorState = fieldState as? EditFieldState.EditFieldInvalid) {
        null -> null
        else -> when (errorState.message) {
            ErrorMessage.BlankMessage -> stringResource(R.string.forms_validation_blank)
            else -> (errorState.message as? ErrorMessage.FieldMessage)?.message
        }
    }

    // Going back navigates up before asking the shared view model to load the profile again.
    SingleInputScreen(
        title = stringResource(R.string.name_edit_field_title),
        initialValue = initialValue,
        errorText = errorType,
        errorMessage = errorMessage,
        isLoading = isBusy,
        onValueChange = viewModel::onNameChange,
        onSubmitClick = viewModel::setName,
        onRetryClick = viewModel::onRetryClick,
        onNavigationIconClick = {
            onNavigationIconClick()
            viewModel.loadProfile()
        },
    )
}
