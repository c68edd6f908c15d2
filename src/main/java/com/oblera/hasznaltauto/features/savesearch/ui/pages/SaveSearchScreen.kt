/*
 * Connects the save-search form to SaveSearchViewModel, and keeps the view model apart from the
 * plain UI. The first overload gets the view model from the owner it is given. It collects three
 * flows into Compose state and turns the name field's state into an error string. It sets the
 * category once, then passes the values and view-model method references to the second overload.
 * The second overload only renders: an optional progress dialog and the form, with every action
 * sent back through its callbacks.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.oblera.hasznaltauto.R
import app.ui.components.AlertDialog
import app.forms.state.EditFieldState
import app.network.error.ErrorMessage
import app.savedsearch.SaveSearchViewModel

@Composable
fun SaveSearchScreen(
    viewModelStoreOwner: ViewModelStoreOwner,
    category: String,
    onNavigationIconClick: () -> Unit,
) {
    // Scoping to the passed owner means callers that share that owner get the same
    // SaveSearchViewModel instance.
    val viewModel = viewModel<SaveSearchViewModel>(viewModelStoreOwner = viewModelStoreOwner)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val isPushSwitchChecked by viewModel.getPushEnabledFlow().collectAsStateWithLifecycle()
    val isLoading by viewModel.getSearchSavedFlow().collectAsStateWithLifecycle()

    // Only an EditFieldInvalid state carries a message. BlankMessage maps to a localized resource
    // and ServerError shows its own text. Any other message, or a state that is not invalid, gives
    // null, which leaves the form without an error.
    val searchNameErrorMessage = viewModel
        .getSearchFlow()
        .collectAsStateWithLifecycle()
        .value.let { editFieldState: EditFieldState ->
            when (val errorMessage = (editFieldState as? EditFieldState.EditFieldInvalid)?.message) {
                ErrorMessage.BlankMessage -> stringResource(id = R.string.error_city_name)
                is ErrorMessage.ServerError -> errorMessage.message
                else -> null
            }
        }

    // Keyed on Unit, this runs once when the screen enters composition, so a new category passed
    // on recomposition is not sent again.
    LaunchedEffect(key1 = Unit) {
        viewModel.setCategory(category)
    }

    // The switch callback sends the negation of the collected value, so each tap asks the view
    // model for the opposite of what is shown.
    SaveSearchScreen(
        errorMessage = searchNameErrorMessage,
        isPushSwitchChecked = isPushSwitchChecked,
        isLoading = isLoading,
        onDialogDismiss = viewModel::resetSavingState,
        onValueChange = viewModel::onNameChanged,
        onSubmitClick = viewModel::saveSearch,
        onRetryClick = { viewModel.setPushEnabled(!isPushSwitchChecked) },
        onNavigationIconClick = onNavigationIconClick,
    )
}

/**
 * Holds no state and reads no view model, so it can be called with fixed values.
 */
@Composable
fun SaveSearchScreen(
    errorMessage: String? = null,
    isPushSwitchChecked: Boolean,
    isLoading: Boolean,
    onDialogDismiss: () -> Unit,
    onValueChange: (String) -> Unit,
    onSubmitClick: (String) -> Unit,
    onRetryClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
) {
    // Dismissing the dialog and pressing its button both call onDialogDismiss, so closing it
    // always goes through the same reset path.
    if (isLoading) {
        AlertDialog(
            onDismissRequest = onDialogDismiss,
            buttonText = stringResource(id = R.string.choose_category_screen_ok_title),
            description = stringResource(id = R.string.search_is_saved_loading_text),
            onClick = onDialogDismiss,
        )
    }

    // The form is drawn whatever isLoading is; when the dialog shows, it sits on top of the form.
    SaveSearchForm(
        title = stringResource(id = R.string.save_search_title),
        info = stringResource(id = R.string.save_search_info),
        buttonText = stringResource(id = R.string.save_search_save_search),
        pushSwitchText = stringResource(id = R.string.save_search_push_switch),
        errorMessage = errorMessage,
        isSwitchChecked = isPushSwitchChecked,
        onInputChanged = onValueChange,
        onClick = onSubmitClick,
        onSwitch = onRetryClick,
        onNavigationIconClick = onNavigationIconClick,
    )
}
