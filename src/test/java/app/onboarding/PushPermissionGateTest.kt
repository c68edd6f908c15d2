/*
 * Runs one scenario against a single LocalSettings shared by the gate and the onboarding view
 * model, so the gate sees the view model's answer through stored state. The gate asks while
 * POST_NOTIFICATIONS is denied. A negative dialog result stores that onboarding is off, which
 * stops further asking. Once the flag is turned back on, a granted permission keeps the gate
 * silent until the notification manager reports notifications disabled.
 */
package app.onboarding

import analytics.AnalyticsTracker
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.permissions.GetPushPermission
import app.tracking.PageViewTracker
import com.oblera.hasznaltauto.manager.LocalSettings
import onboarding.OnboardingViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J33: onboarding is asked only while push permission is missing and not yet asked. */
@RunWith(RobolectricTestRunner::class)
class PushPermissionGateTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settings = LocalSettings(context)
    private val gate = PushPermissionGate(GetPushPermission(context), settings)

    @Test
    fun askedOnlyWhilePermissionMissingAndNotYetAsked() {
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(gate.shouldRequestPushPermission())

        // Once asked (the answer was no), the onboarding is switched off and not asked again.
        val viewModel = OnboardingViewModel(
            GetPushPermission(context), PushNotificationSettings(settings),
            OnboardingFirstPageTracker(PageViewTracker()), OnboardingLastPageTracker(PageViewTracker()),
            SystemSettingsNavigationTracker(AnalyticsTracker()),
        )
        // Answering no hides the dialog and switches onboarding off in the shared settings, which
        // is the value the next gate check reads.
        viewModel.onPushPermissionDialogResult(false)
        assertFalse(viewModel.showPushPermissionDialog().value)
        assertFalse(gate.shouldRequestPushPermission())

        // With the permission granted (and notifications not blocked) it is never asked.
        settings.setShowOnboarding(true)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertFalse(gate.shouldRequestPushPermission())
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        assertTrue(gate.shouldRequestPushPermission())
    }
}
