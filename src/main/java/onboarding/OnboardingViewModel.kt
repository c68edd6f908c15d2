/*
 * Exposes a one-shot navigation state and a dialog flag as flows for the activity to observe.
 * Click and result callbacks set the state, and the activity must call onStateHandled afterwards
 * so the same event is not handled twice. Page-shown and resume hooks report to the trackers, and
 * resuming the last page can also finish the onboarding.
 */
package onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import app.onboarding.OnboardingFirstPageTracker
import app.onboarding.OnboardingLastPageTracker
import app.onboarding.PushNotificationSettings
import app.onboarding.SystemSettingsNavigationTracker
import app.permissions.GetPushPermission
import app.textutil.SystemSettingsOpener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The push-permission onboarding: the first page leads on to the last page, which asks for the
 * permission; granted closes the onboarding, denied shows the settings link. Once the question
 * has been asked (or the onboarding closed) it is not shown again.
 */
class OnboardingViewModel(
    private val getPushPermission: GetPushPermission,
    private val pushNotificationSettings: PushNotificationSettings,
    private val firstPageTracker: OnboardingFirstPageTracker,
    private val lastPageTracker: OnboardingLastPageTracker,
    private val systemSettingsTracker: SystemSettingsNavigationTracker,
) : ViewModel() {

    private val state = MutableStateFlow<OnboardingState>(OnboardingState.Completed)
    /**
     * True until the first permission result. Nothing sets it back, so once false it stays false.
     */
    private val pushPermissionDialog = MutableStateFlow(true)
    /**
     * Set by the first dialog result and never reset. onLastPageResume needs it to tell a first
     * visit from a return after asking.
     */
    private var pushNotificationRequested = false

    fun observeState(): Flow<OnboardingState> = state

    fun onStateHandled() {
        state.value = OnboardingState.Completed
    }

    fun showPushPermissionDialog(): StateFlow<Boolean> = pushPermissionDialog.asStateFlow()

    fun onFirstPageShown() = firstPageTracker.trackFirstPage()

    fun onContinueClick() {
        state.value = OnboardingState.Navigate
    }

    fun onPushPermissionDialogResult(granted: Boolean) {
        pushNotificationRequested = true
        pushPermissionDialog.value = false
        pushNotificationSettings.disablePushNotifications()
        // A denial leaves the state as it is; only a grant finishes here.
        if (granted) state.value = OnboardingState.Dismissed
    }

    fun onSettingsClick(context: Context) {
        systemSettingsTracker.trackNavigationToSystemSettings()
        SystemSettingsOpener.open(context)
    }

    fun onCloseClick() {
        pushNotificationSettings.disablePushNotifications()
        state.value = OnboardingState.Cancelled
    }

    /** Back from the system settings with the permission granted, the onboarding is done. */
    fun onLastPageResume() {
        val enabled = getPushPermission.isGranted()
        lastPageTracker.trackLastPage(pushNotificationRequested, enabled)
        // For example, a first resume before asking has requested = false, so nothing happens even
        // if the permission is already granted.
        if (pushNotificationRequested && enabled) state.value = OnboardingState.Dismissed
    }
}
