/*
 * Sets the show-onboarding flag in local settings to false when called.
 */
package app.onboarding

import com.oblera.hasznaltauto.manager.LocalSettings

class PushNotificationSettings(
    private val settingsManager: LocalSettings,
) {

    fun disablePushNotifications() {
        settingsManager.setShowOnboarding(false)
    }
}
