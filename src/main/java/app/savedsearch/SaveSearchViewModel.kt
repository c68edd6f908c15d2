/*
 * Backs the save-search screen by holding its state in several StateFlows, which the UI reads
 * through the getters, and by reacting to name edits, save requests, push permission and settings
 * navigation. setCategory must be called before saveSearch, because category is lateinit. A save
 * runs in viewModelScope: it raises a busy flag, calls the use case after a one-second delay, and
 * then sets either a field error state or a navigate event plus tracking. The push grant is read
 * at creation and read again before each permission request.
 */
package app.savedsearch

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forms.state.EditFieldState
import app.network.error.ApiError
import app.network.error.ErrorMessage
import app.permissions.GetPushPermission
import result.Result
import app.search.save.SaveSearchUseCase
import app.search.save.SavedSearchTracker
import app.search.save.SettingsNavigationTracker
import app.textutil.SystemSettingsOpener
import app.tracking.PageViewTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SaveSearchViewModel(
    private val saveSearch: SaveSearchUseCase,
    private val getPushPermission: GetPushPermission,
    private val trackSearchSaved: SavedSearchTracker,
    private val trackNavigationToSystemSettings: SettingsNavigationTracker,
    private val trackPageView: PageViewTracker,
) : ViewModel()  {
    /**
     * Keeps the system permission dialog from launching more than once per ViewModel instance.
     */
    private var permissionRequested = false
    /**
     * Reading it before setCategory throws UninitializedPropertyAccessException.
     */
    private lateinit var category: String
    private val _sortStateFlow = MutableStateFlow<SaveSearchEvent>(SaveSearchEvent.Idle)
    private val _sortFlow = _sortStateFlow.asStateFlow()
    /**
     * True while the saveSearch coroutine is working; it is exposed through
     * getPushStateFlowPublic.
     */
    private val _pushStateFlow = MutableStateFlow(false)
    private val _pushFlow = _pushStateFlow.asStateFlow()
    /**
     * Becomes true only on a failure other than a validation error; resetSavingState clears it.
     */
    private val _savingStateFlow = MutableStateFlow(false)
    private val _savingFlow = _savingStateFlow.asStateFlow()
    private val _searchStateFlow = MutableStateFlow<EditFieldState>(EditFieldState.EditFieldIdle)
    private val _searchFlow = _searchStateFlow.asStateFlow()
    /**
     * Seeded once from the current grant; refreshPushPermission and setPushEnabled change it
     * later.
     */
    private val _pushEnabledStateFlow = MutableStateFlow(getPushPermission.isGranted())
    private val _pushEnabledFlow = _pushEnabledStateFlow.asStateFlow()

    private fun refreshPushPermission() {
        _pushEnabledStateFlow.update { getPushPermission.isGranted() }
    }

    /**
     * Sends the current push state inside the custom page-type map. Callers update
     * _pushEnabledStateFlow first, so the reported value is the new one.
     */
    private fun trackPushEnabled() {
        trackPageView.trackPageView(
            endpoint = "save_search_success_page",
            pageTypeSpecific = mapOf(
                "acmh_spt_custom" to mapOf(
                    "push_notification_enabled" to _pushEnabledFlow.value
                )
            )
        )
    }

    fun getSearchSavedFlow(): StateFlow<Boolean> {
        return _savingFlow
    }

    fun getSearchFlow(): StateFlow<EditFieldState> {
        return _searchFlow
    }

    fun getPushStateFlowPublic(): StateFlow<Boolean> {
        return _pushFlow
    }

    fun getSortFlow(): StateFlow<SaveSearchEvent> {
        return _sortFlow
    }

    fun getPushEnabledFlow(): StateFlow<Boolean> {
        return _pushEnabledFlow
    }

    fun resetSavingState() {
        _savingStateFlow.update { false }
    }

    fun resetSortState() {
        _sortStateFlow.update { SaveSearchEvent.Idle }
    }

    fun setPushEnabled(enabled: Boolean) {
        _pushEnabledStateFlow.update { enabled }
        trackPushEnabled()
    }

    /**
     * Re-reads the grant first; if it is already granted, only the tracking runs. Otherwise, on
     * Android 13 (TIRAMISU) and later, POST_NOTIFICATIONS is requested at most once. Older
     * versions launch nothing.
     */
    fun requestPushPermission(permissionLauncher: ActivityResultLauncher<String>) {
        refreshPushPermission()
        if (_pushEnabledFlow.value) {
            trackPushEnabled()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionRequested) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            permissionRequested = true
        }
    }

    fun resetSearchState() {
        _searchStateFlow.update {
            EditFieldState.EditFieldIdle
        }
    }

    fun saveSearch(name: String) {
        viewModelScope.launch {
            _pushStateFlow.update { true }
            delay(1000L)
            when (val searchResponse = saveSearch.saveSearch(name, category)) {
                is Result.Failure -> {
                    val error = searchResponse.error
                    when (error) {
                        is ApiError.ValidationError -> {
                            // Shows the server's message for the "nev" field, or an empty message
                            // when the error list is null or has no such entry.
                            val e = error.errors?.firstOrNull { it.field == "nev" }?.message ?: ""
                            _searchStateFlow.update { EditFieldState.EditFieldInvalid(ErrorMessage.ServerError(e)) }
                        }
                        else -> {
                            _savingStateFlow.update { true }
                            _searchStateFlow.update {
                                EditFieldState.EditFieldError(error)
                            }
                        }
                    }
                }
                is Result.Success -> {
                    // Success clears any field error and emits NavigateToNext on the sort flow,
                    // which stays set until resetSortState.
                    _searchStateFlow.update { EditFieldState.EditFieldIdle }
                    _sortStateFlow.update {
                        SaveSearchEvent.NavigateToNext
                    }
                    trackSearchSaved.trackSavedSearch()
                }
            }
            // Runs after both the success and the failure branch, clearing the busy flag.
            _pushStateFlow.update { false }
        }
    }

    fun openSystemSettings(context: Context) {
        SystemSettingsOpener.open(context)
        trackNavigationToSystemSettings.trackSystemSettingsNavigation()
    }

    /**
     * Only an empty string counts as blank; a whitespace-only name resets the field to idle.
     */
    fun onNameChanged(value: String) {
        if (value.isEmpty()) {
            _searchStateFlow.update { EditFieldState.EditFieldInvalid(ErrorMessage.BlankMessage) }
        } else {
            _searchStateFlow.update { EditFieldState.EditFieldIdle }
        }
    }

    fun setCategory(category: String) {
        this.category = category
    }

}
