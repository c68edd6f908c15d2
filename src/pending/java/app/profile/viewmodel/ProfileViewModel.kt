package app.profile.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.error.ApiError
import app.network.error.ErrorMessage
import app.common.field.EditFieldState
import result.Result
import app.profile.usecase.DeleteUserUseCase
import app.profile.usecase.GetPushPermission
import app.profile.usecase.GetUserUseCase
import app.profile.usecase.RequestPasswordResetUseCase
import app.profile.usecase.SetDisplayNameUseCase
import app.profile.usecase.SetNewsletterMarketingUseCase
import app.profile.usecase.SetPublicEmailUseCase
import app.profile.usecase.SetPushMarketingUseCase
import app.profile.usecase.SignOutUseCase
import app.profile.usecase.TrackForgotPasswordViewUseCase
import app.profile.usecase.TrackPageViewedUseCase
import app.profile.usecase.TrackSystemSettingsUseCase
import app.textutil.SystemSettingsOpener
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileState
import com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileUiState
import com.oblera.hasznaltauto.view.WebViewActivity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val getUser: GetUserUseCase,
    private val deleteUser: DeleteUserUseCase,
    private val getPushPermission: GetPushPermission,
    private val setDisplayName: SetDisplayNameUseCase,
    private val setPublicEmail: SetPublicEmailUseCase,
    private val setPushMarketing: SetPushMarketingUseCase,
    private val setNewsletterMarketing: SetNewsletterMarketingUseCase,
    private val requestLoggedInUserPasswordReset: RequestPasswordResetUseCase,
    private val signOut: SignOutUseCase,
    private val trackPageViewedUseCase: TrackPageViewedUseCase,
    private val trackForgotPasswordPageView: TrackForgotPasswordViewUseCase,
    private val trackNavigationToSystemSettings: TrackSystemSettingsUseCase
) : ViewModel() {

    private val _profileState =
        MutableStateFlow<ProfileState>(ProfileState.Loading)

    val profileStateFlow: StateFlow<ProfileState> =
        _profileState.asStateFlow()

    /**
     * Starts true because init launches loadProfile straight away.
     */
    private val _busyState =
        MutableStateFlow(true)

    val busyFlow: StateFlow<Boolean> =
        _busyState.asStateFlow()

    private val _deleteFailed =
        MutableStateFlow(false)

    val deleteFailedFlow: StateFlow<Boolean> =
        _deleteFailed.asStateFlow()

    private val _pushMarketingEnabled =
        MutableStateFlow(false)

    val pushMarketingEnabledFlow: StateFlow<Boolean> =
        _pushMarketingEnabled.asStateFlow()

    private val _marketingPending =
        MutableStateFlow(false)

    val marketingPendingFlow: StateFlow<Boolean> =
        _marketingPending.asStateFlow()

    private val _nameState =
        MutableStateFlow<EditFieldState>(EditFieldState.EditFieldIdle)

    val nameStateFlow: StateFlow<EditFieldState> =
        _nameState.asStateFlow()

    private val _emailState =
        MutableStateFlow<EditFieldState>(EditFieldState.EditFieldIdle)

    val emailStateFlow: StateFlow<EditFieldState> =
        _emailState.asStateFlow()

    private val _passwordState =
        MutableStateFlow<EditFieldState>(EditFieldState.EditFieldIdle)

    val passwordStateFlow: StateFlow<EditFieldState> =
        _passwordState.asStateFlow()

    private val _formState =
        MutableStateFlow<EditState>(EditState.Idle)

    val formStateFlow: StateFlow<EditState> =
        _formState.asStateFlow()

    /**
     * A buffered channel, so trySend from the coroutines below never suspends. receiveAsFlow hands
     * each event to one collector only, so an event is consumed once and is not replayed after a
     * configuration change.
     */
    private val _events =
        Channel<ProfileUiState>(Channel.BUFFERED)

    val eventsFlow: Flow<ProfileUiState> =
        _events.receiveAsFlow()

    init {
        loadProfile()
    }

    fun loadProfile() {
        viewModelScope.launch {
            _busyState.value = true
            // On failure the previous user is replaced by the error state, and push flags are left
            // as they were.
            when (val result = getUser.execute()) {
                is Result.Success -> {
                    _profileState.value = ProfileState.Success(result.value)
                    syncPushMarketingEnabled(result.value.isPushMarketingEnabled)
                }
                is Result.Failure -> {
                    _profileState.value = ProfileState.Error(result.error)
                }
            }
            _busyState.value = false
        }
    }

    fun updateDisplayName(name: String) {
        viewModelScope.launch {
            _busyState.value = true
            // Keeps the busy state visible for at least one second before the request is sent.
            delay(1000)

            when (val result = setDisplayName.execute(name)) {

                is Result.Success -> {
                    _profileState.value = ProfileState.Success(result.value)
                    _formState.value = EditState.BackPending
                }

                is Result.Failure -> {
                    val error = result.error

                    // Only the first validation entry for this form's field key is shown. If the
                    // server sends none for it, the field is still marked invalid, with an empty
                    // FieldMessage.
                    if (error is ApiError.ValidationError) {
                        val msg =
                            error.errors
                                ?.firstOrNull { it.field == "nev" }
                                ?.message ?: ""

                        _nameState.value =
                            EditFieldState.EditFieldInvalid(ErrorMessage.FieldMessage(msg))
                    } else {
                        _nameState.value =
                            EditFieldState.EditFieldError(error)
                    }
                }
            }

            _busyState.value = false
        }
    }

    fun updatePublicEmail(email: String) {
        viewModelScope.launch {
            _busyState.value = true
            delay(1000)

            when (val result = setPublicEmail.execute(email)) {

                is Result.Success -> {
                    _profileState.value = ProfileState.Success(result.value)
                    _formState.value = EditState.BackPending
                }

                is Result.Failure -> {
                    val error = result.error

                    // Same rule as the name form, matched against this form's own field key.
                    if (error is ApiError.ValidationError) {
                        val msg =
                            error.errors
                                ?.firstOrNull { it.field == "emailcim" }
                                ?.message ?: ""

                        _emailState.value =
                            EditFieldState.EditFieldInvalid(ErrorMessage.FieldMessage(msg))
                    } else {
                        _emailState.value =
                            EditFieldState.EditFieldError(error)
                    }
                }
            }

            _busyState.value = false
        }
    }

    fun requestPasswordReset() {
        viewModelScope.launch {
            _busyState.value = true
            delay(1000)

            when (val result = requestLoggedInUserPasswordReset.execute()) {

                is Result.Success -> {
                    // Busy is cleared before the second delay, so the UI is unblocked while the
                    // one-off event waits. The final assignment after the when sets it false
                    // again, which changes nothing.
                    _formState.value = EditState.BackPending
                    _busyState.value = false
                    delay(1000)
                    // Sent after the one-second wait, so the BackPending form state is observed
                    // first.
                    _events.trySend(ProfileUiState.Empty)
                    trackForgotPasswordPageView.track()
                }

                is Result.Failure -> {
                    _passwordState.value =
                        EditFieldState.EditFieldError(result.error)
                }
            }

            _busyState.value = false
        }
    }

    fun setPushMarketing(checked: Boolean) {
        viewModelScope.launch {
            _busyState.value = true
            delay(1000)

            when (val result = setPushMarketing.execute(checked)) {

                is Result.Success -> {
                    _profileState.value = ProfileState.Success(result.value)

                    // Enabled without system notification permission: ask for it first
                    if (result.value.isPushMarketingEnabled &&
                        !getPushPermission.execute()
                    ) {
                        // Leaves the pending flag set so the UI can ask for notification
                        // permission. No refresh event is sent on this branch.
                        _marketingPending.value = true
                    } else {
                        _marketingPending.value = false
                        _pushMarketingEnabled.value = false
                        _events.trySend(
                            ProfileUiState.Refreshing(result.value.isPushMarketingEnabled))
                    }
                }

                is Result.Failure -> {
                    // Failure only posts an event. Profile state keeps the last successful user.
                    _events.trySend(ProfileUiState.Loading)
                }
            }

            _busyState.value = false
        }
    }

    fun signOut() {
        // Runs synchronously, with no busy state and no result check. The form always moves to
        // ReturnToHomeScreenPending.
        signOut.execute()
        _formState.value = EditState.ReturnToHomeScreenPending
    }

    fun deleteAccount() {
        viewModelScope.launch {
            _busyState.value = true
            delay(1000)

            // Only the outcome type matters; neither the success value nor the failure error is
            // kept.
            when (deleteUser.execute()) {
                is Result.Failure -> _deleteFailed.value = true
                is Result.Success -> _formState.value = EditState.DeleteSuccessPending
            }

            _busyState.value = false
        }
    }

    fun validateName(name: String) {
        // The parameter is a non-null String, so this is an emptiness check only. A
        // whitespace-only name passes and resets the field to idle.
        if (name.isNullOrEmpty()) {
            _nameState.value =
                EditFieldState.EditFieldInvalid(ErrorMessage.BlankMessage)
        } else {
            _nameState.value =
                EditFieldState.EditFieldIdle
        }
    }

    fun validateEmail(email: String) {
        // Same as validateName: whitespace-only input is accepted.
        if (email.isNullOrEmpty()) {
            _emailState.value =
                EditFieldState.EditFieldInvalid(ErrorMessage.BlankMessage)
        } else {
            _emailState.value =
                EditFieldState.EditFieldIdle
        }
    }

    fun clearDeleteFailed() {
        _deleteFailed.value = false
    }

    fun refreshProfile() {
        // All three field states are cleared before reloading, so old errors do not show against
        // fresh data.
        _nameState.value = EditFieldState.EditFieldIdle
        _emailState.value = EditFieldState.EditFieldIdle
        _passwordState.value = EditFieldState.EditFieldIdle
        loadProfile()
    }

    fun resetNameState() {
        _nameState.value = EditFieldState.EditFieldIdle
        _formState.value = EditState.NameEditPending
    }

    fun resetEmailState() {
        _emailState.value = EditFieldState.EditFieldIdle
        _formState.value = EditState.EmailEditPending
    }

    fun resetPasswordState() {
        _passwordState.value = EditFieldState.EditFieldIdle
        _formState.value = EditState.PasswordResetPending
    }

    fun clearFormError() {
        _formState.value = EditState.Idle
    }

    /**
     * This always moves to ReturnToHomeScreenPending rather than Idle. Callers rely on it for
     * navigation.
     */
    fun clearFormState() {
        _formState.value = EditState.ReturnToHomeScreenPending
    }

    fun showFormSucceeded() {
        // This sets DeletePending, the same state the delete flow waits on.
        _formState.value = EditState.DeletePending
    }

    fun openWebPage(context: Context, url: String) {
        // The title is always the privacy label, whatever url is passed.
        val title = context.getString(R.string.profile_privacy_label)
        val intent = WebViewActivity.createIntent(context, url, title)
        context.startActivity(intent)
    }

    fun setNewsletterMarketing(checked: Boolean) {
        viewModelScope.launch {
            _busyState.value = true
            delay(1000)

            // Profile state is replaced with the server's user, and the event carries the server's
            // stored value, not the requested checked flag.
            when (val result = setNewsletterMarketing.execute(checked)) {
                is Result.Success -> {
                    _profileState.value = ProfileState.Success(result.value)
                    _events.trySend(
                        ProfileUiState.Content(result.value.isNewsletterMarketingEnabled))
                }

                is Result.Failure -> {
                    _events.trySend(ProfileUiState.Loading)
                }
            }

            _busyState.value = false
        }
    }

    fun onPushMarketingToggled(checked: Boolean) {
        // Checking the toggle clears the local flag and emits Refreshing(true). Unchecking only
        // sets the flag and emits nothing.
        if (checked) {
            _pushMarketingEnabled.value = false
            _events.trySend(ProfileUiState.Refreshing(true))
        } else {
            _pushMarketingEnabled.value = true
        }
    }

    fun trackProfileViewed() {
        // Reads the current snapshot. Nothing is tracked until a profile has loaded successfully.
        val current = profileStateFlow.value
        if (current is ProfileState.Success) {
            val user = current.user
            // Recomputed on every view, because the system permission may have changed while the
            // app was in the background.
            syncPushMarketingEnabled(user.isPushMarketingEnabled)
            trackPageViewedUseCase.track(
                pushEnabled = user.isPushMarketingEnabled,
                hasPushPermission = getPushPermission.execute()
            )
        }
    }

    private fun syncPushMarketingEnabled(isEnabled: Boolean?) {
        // True only when the user has opted in and the system notification permission is missing.
        // A null opt-in counts as off: (isEnabled = true, no permission) gives true; (null, no
        // permission) gives false; (true, permission granted) gives false.
        _pushMarketingEnabled.value =
            !getPushPermission.execute() && isEnabled == true }

    fun openSystemSettings(context: Context) {
        // Tracking runs after the settings screen is opened. It fires even if the opener could not
        // launch anything.
        SystemSettingsOpener.open(context)
        trackNavigationToSystemSettings.track()
    }
}
