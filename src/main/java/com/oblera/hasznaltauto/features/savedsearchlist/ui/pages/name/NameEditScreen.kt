/*
 * Shows the saved search's name in a single-field edit screen backed by an activity-scoped
 * SavedSearchEditViewModel. The view model's flows supply the current value, the loading flag and
 * the save state. The save state is turned into an error type or a display message, and user
 * actions flow back to the view model's validate, save and reset methods.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.name

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.SingleInputScreen
import com.oblera.hasznaltauto.R
import app.forms.state.EditFieldState
import app.network.error.ErrorMessage
import savedsearch.edit.SavedSearchEditViewModel

/**
 * Name edit screen based on the SingleInputScreen UI component.
 *
 * It uses the SavedSearchEditViewModel of the given owner.
 */
@Composable
fun NameEditScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    onNavigationIconClick: () -> Unit
) {
    // The view model is fetched from the given owner, so the instance is whatever that owner
    // already holds.
    val viewModel = viewModel<SavedSearchEditViewModel>(viewModelStoreOwner)
    val savedSearchDto by viewModel.savedSearchDtoFlow.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoadingFlow.collectAsStateWithLifecycle()
    val saveResult by viewModel.saveStateFlow.collectAsStateWithLifecycle()
    // Only one slot of the pair is ever filled. EditFieldError yields its type's class name with
    // no message, EditFieldInvalid yields a message with no type, and any other state yields
    // (null, null).
    val (errorType, errorMessage) = saveResult.let {
        when (it) {
            is EditFieldState.EditFieldError -> it.type::class.java.name to null
            is EditFieldState.EditFieldInvalid -> {
                // For example, BlankMessage becomes the localized empty-name string, a ServerError
                // passes its own text through, and any other message shows nothing.
                null to when (val error = it.message) {
                    ErrorMessage.BlankMessage -> stringResource(R.string.saved_search_edit_name_error_empty)
                    is ErrorMessage.ServerError -> error.message
                    else -> null
                }
            }
            else -> null to null
        }
    }
    // Each edit goes to validateName, and submit goes to saveName. initialValue stays null until
    // savedSearchDto has loaded.
    SingleInputScreen(
        title = stringResource(R.string.saved_search_name),
        initialValue = savedSearchDto?.name,
        onSubmitClick = viewModel::saveName,
        onValueChange = viewModel::validateName,
        errorText = errorType,
        errorMessage = errorMessage,
        isLoading = isLoading,
        onRetryClick = viewModel::resetSaveState,
        onNavigationIconClick = onNavigationIconClick
    )
}
