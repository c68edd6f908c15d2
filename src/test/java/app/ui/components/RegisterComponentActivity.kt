/*
 * Before each test, adds ComponentActivity to Robolectric's shadow package manager so the compose
 * rule's activity launch can resolve it.
 */
package app.ui.components

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * The manifest does not declare ComponentActivity, the host createComposeRule() starts: this rule
 * (order 0, before the compose rule) registers it with Robolectric's package manager.
 */
class RegisterComponentActivity : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // addActivityIfNotPresent leaves an existing entry alone, so repeated runs never add it
        // twice.
        shadowOf(context.packageManager)
            .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }
}
