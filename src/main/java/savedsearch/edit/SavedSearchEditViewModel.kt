/*
 * Holds the state of a screen that edits one saved search: renaming it, switching its push and
 * email notifications, deleting it, and showing its search model as parsed JSON. Call
 * loadSavedSearch first, because every remote action reads the id from savedSearchDtoFlow with a
 * non-null assertion. Each remote action turns on the shared loading flag and waits one second. It
 * then calls its use case and reports the result either through a state flow or as an EditToggle
 * sent on a buffered channel. The processing flag is shared by the delete-confirm path and the
 * push-permission path.
 */
package savedsearch.edit

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.PageViewTracker
import app.permissions.GetPushPermission
import app.notifications.TrackSystemSettingsUseCase
import result.Result
import app.textutil.SystemSettingsOpener
import app.forms.state.EditFieldState
import com.google.gson.JsonParser
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import com.oblera.hasznaltauto.features.savedsearchlist.domain.DeleteSavedSearch
import com.oblera.hasznaltauto.features.savedsearchlist.domain.GetSavedSearchPager
import com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchEmailNotification
import com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchName
import com.oblera.hasznaltauto.features.savedsearchlist.domain.SetSavedSearchPushNotification
import com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit.EditToggle
import app.network.error.ApiError
import app.network.error.ErrorMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SavedSearchEditViewModel(
    val getSavedSearchPager: GetSavedSearchPager,
    private val setSavedSearchName: SetSavedSearchName,
    private val getPushPermission: GetPushPermission,
    private val setSavedSearchPushNotification: SetSavedSearchPushNotification,
    private val setSavedSearchEmailNotification: SetSavedSearchEmailNotification,
    private val trackNavigationToSystemSettings: TrackSystemSettingsUseCase,
    val deleteSavedSearch: DeleteSavedSearch,
    private val trackPageView: PageViewTracker,
) : ViewModel() {

    /**
     * Starts as Idle and moves to Loaded, Saved, Deleted, OpenAd or Loading depending on the
     * action; resetUiState puts it back to Idle.
     */
    private val _uiState: MutableStateFlow<SavedSearchEditState> = MutableStateFlow(SavedSearchEditState.Idle)
    val uiStateFlow: StateFlow<SavedSearchEditState> = _uiState.asStateFlow()

    fun trackListPageView() {
        trackPageView.track("favorite_search_list_page")
    }

    /**
     * Every later remote action depends on this value, because each one reads its id with !!.
     */
    fun loadSavedSearch(savedSearch: SavedSearchDto) {
        _savedSearchDtoFlow.value = savedSearch
        _uiState.value = SavedSearchEditState.Loaded
    }

    // saved search
    private val _savedSearchDtoFlow = MutableStateFlow<SavedSearchDto?>(null)
    /**
     * Holds null until loadSavedSearch runs, and again 400 ms after clearDtoAfterDelay; a remote
     * action that reads it while it is null throws inside its coroutine.
     */
    val savedSearchDtoFlow: StateFlow<SavedSearchDto?> = _savedSearchDtoFlow.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    /**
     * All four remote actions share this one flag without counting, so when calls overlap, the
     * first one to finish clears it.
     */
    val isLoadingFlow: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessageFlow = MutableStateFlow<String?>(null)
    /**
     * Only a failed delete sets this, and clearNameError clears it.
     */
    val errorMessageFlow: StateFlow<String?> = _errorMessageFlow.asStateFlow()

    /**
     * On success the push flag is copied into the dto. If push is turned on without OS permission,
     * permission is marked pending and no event is sent. Otherwise pending and processing are both
     * cleared and Hidden(value) is sent. On failure the dto stays the same and Disabled is sent.
     */
    fun updatePushNotification(value: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true
            // The id is read after this delay, so the dto must still be set when the delay ends.
            delay(1000)
            val savedSearchId = savedSearchDtoFlow.value?.id!!
            when (val result = setSavedSearchPushNotification(savedSearchId, value)) {
                is Result.Success -> {
                    _savedSearchDtoFlow.value = savedSearchDtoFlow.value?.copy(hasPushNotification = value)
                    if (value && !getPushPermission.isGranted()) {
                        _isPermissionPending.value = true
                    } else {
                        _isPermissionPending.value = false
                        _isProcessing.value = false
                        _events.trySend(EditToggle.Hidden(value))
                    }
                }

                is Result.Failure -> {
                    _events.trySend(EditToggle.Disabled.instance)
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Unlike push, email needs no permission check; success updates the dto and sends
     * Enabled(value).
     */
    fun updateEmailNotification(value: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true
            delay(1000)
            val savedSearchId = savedSearchDtoFlow.value?.id!!
            when (val result = setSavedSearchEmailNotification(savedSearchId, value)) {
                is Result.Success -> {
                    _savedSearchDtoFlow.value = savedSearchDtoFlow.value?.copy(hasEmailNotification = value)
                    _events.trySend(EditToggle.Enabled(value))
                }

                is Result.Failure -> {
                    _events.trySend(EditToggle.Disabled.instance)
                }
            }
            _isLoading.value = false
        }
    }

    // edit
    private val _saveState = MutableStateFlow<EditFieldState>(EditFieldState.EditFieldIdle)
    val saveStateFlow: StateFlow<EditFieldState> = _saveState.asStateFlow()

    /**
     * Only the empty string counts as invalid; a name made of spaces still passes as Idle.
     */
    fun validateName(name: String) {
        if (name.isEmpty()) {
            _saveState.value = EditFieldState.EditFieldInvalid(ErrorMessage.BlankMessage)
        } else {
            _saveState.value = EditFieldState.EditFieldIdle
        }
    }

    fun saveName(name: String) {
        viewModelScope.launch {
            _isLoading.value = true
            delay(1000)
            val savedSearchId = savedSearchDtoFlow.value?.id!!
            when (val result = setSavedSearchName(savedSearchId, name)) {
                is Result.Success -> {
                    // On success the dto is replaced by the object the server returns, not by a
                    // local copy.
                    _savedSearchDtoFlow.value = result.value
                    _uiState.value = SavedSearchEditState.Saved
                }

                is Result.Failure -> {
                    val error = result.error
                    if (error is ApiError.ValidationError) {
                        // Only the first validation error whose field is "nev" is shown; if there
                        // is none, the message falls back through orEmpty.
                        val fieldError = error.errors?.firstOrNull { it.field == "nev" }
                        val message = fieldError?.message.orEmpty()
                        _saveState.value = EditFieldState.EditFieldInvalid(ErrorMessage.ServerError(message))
                    } else {
                        // Any other failure is kept as the raw error in EditFieldError.
                        _saveState.value = EditFieldState.EditFieldError(error)
                    }
                }
            }
            _isLoading.value = false
        }
    }

    fun resetSaveState() {
        _saveState.value = EditFieldState.EditFieldIdle
    }

    // delete
    private val _isProcessing = MutableStateFlow(false)
    /**
     * Set to true by toggleDeleteConfirm(false), and by syncPermissionNotification when push is on
     * but permission is missing; the other paths clear it.
     */
    val isProcessingFlow: StateFlow<Boolean> = _isProcessing.asStateFlow()

    /**
     * Calling with true clears processing and sends Hidden(true); calling with false only sets
     * processing and sends no event.
     */
    fun toggleDeleteConfirm(show: Boolean) {
        if (show) {
            // event
            _isProcessing.value = false
            _events.trySend(EditToggle.Hidden(true))
        } else {
            // processing
            _isProcessing.value = true
        }
    }

    /**
     * On success the state becomes Deleted and the dto is kept; on failure the error's message
     * goes to errorMessageFlow.
     */
    fun confirmDelete() {
        viewModelScope.launch {
            _isLoading.value = true
            delay(1000)
            val savedSearchId = savedSearchDtoFlow.value?.id!!
            when (val result = deleteSavedSearch(savedSearchId)) {
                is Result.Success -> {
                    _uiState.value = SavedSearchEditState.Deleted
                }

                is Result.Failure -> {
                    _errorMessageFlow.value = result.error.message
                }
            }
            _isLoading.value = false
        }
    }

    /**
     * Once this runs, any remote action fails on !! until loadSavedSearch is called again.
     */
    fun clearDtoAfterDelay() {
        viewModelScope.launch {
            delay(400)
            _savedSearchDtoFlow.value = null
        }
    }

    fun showSearchJson(savedSearch: SavedSearchDto) {
        // Gson parses the stored searchModel string; malformed JSON throws here, on the caller's
        // thread.
        _uiState.value = SavedSearchEditState.OpenAd(JsonParser.parseString(savedSearch.searchModel))
    }

    fun clearNameError() {
        _errorMessageFlow.value = null
    }

    fun resetUiState() {
        _uiState.value = SavedSearchEditState.Idle
    }

    fun setLoading() {
        _uiState.value = SavedSearchEditState.Loading
    }

    // push permission
    private val _isPermissionPending: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val permissionPendingFlow: StateFlow<Boolean> = _isPermissionPending.asStateFlow()

    /**
     * Rebuilds the processing flag from the current permission: it is true only when permission is
     * missing and the dto has push on; a null dto counts as push off.
     */
    fun syncPermissionNotification() {
        if (getPushPermission.isGranted()) {
            _isProcessing.value = false
        } else {
            val hasPush = savedSearchDtoFlow.value?.hasPushNotification

            if (hasPush == true) {
                // push is on but the permission is missing
                _isProcessing.value = true
            } else {
                _isProcessing.value = false
            }
        }
    }

    fun openSystemSettings(context: Context) {
        SystemSettingsOpener.open(context)
        // The tracking call runs after the settings screen is opened, on every call.
        trackNavigationToSystemSettings()
    }

    // event
    private val _events: Channel<EditToggle> = Channel(Channel.BUFFERED)
    /**
     * With receiveAsFlow, each event reaches only one collector, and events sent while no one
     * collects wait in the buffer; trySend drops an event if the buffer is full.
     */
    val eventFlow: Flow<EditToggle> = _events.receiveAsFlow()
}
