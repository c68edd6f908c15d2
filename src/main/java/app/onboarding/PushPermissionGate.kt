/*
 * Asks for push permission only while it is not yet granted and local settings still call for
 * onboarding.
 */
package app.onboarding

import app.permissions.GetPushPermission
import com.oblera.hasznaltauto.manager.LocalSettings

class PushPermissionGate(
    private val getPushPermissionUseCase: GetPushPermission,
    private val settingsManager: LocalSettings,
) {

    fun shouldRequestPushPermission(): Boolean {
        return !getPushPermissionUseCase.isGranted() && settingsManager.shouldShowOnboarding()
    }
}
