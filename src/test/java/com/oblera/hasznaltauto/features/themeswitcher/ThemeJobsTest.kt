/*
 * Runs the theme switch end to end. It opens settings from the search screen's drawer and picks
 * the last option in the Compose sheet. It then checks that both activities come back in night
 * mode. Next it destroys them and copies the night mode kept by UiModeManager into the Robolectric
 * qualifiers. Finally it re-runs the application's onCreate and checks that a new search screen
 * starts dark.
 */
package com.oblera.hasznaltauto.features.themeswitcher

import android.app.Activity
import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.navigation.BaseNavigationActivity
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.application.Hasznaltauto
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.features.settings.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J32: the theme chosen in the settings' bottom sheet is applied at once and kept over a restart. */
@RunWith(RobolectricTestRunner::class)
class ThemeJobsTest {
    /**
     * Order 0 makes the server rule the outer one, so the stub server is up before the compose
     * rule starts and is stopped after it.
     */
    @get:Rule(order = 0)
    val app = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun j32_themeSwitcherAppliesAndKeepsTheTheme() {
        val context = ApplicationProvider.getApplicationContext<Hasznaltauto>()
        // True when the night bits of the activity's current configuration are set to yes.
        val night = { a: Activity -> a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES }
        // The search screen stays under the settings, as when the drawer opens them.
        val home = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup()
        val drawer = home.get().findViewById<NavigationView>(R.id.id_navigation_view)!!
        (home.get() as BaseNavigationActivity).onNavigationItemSelected(drawer.menu.findItem(R.id.id_nav_drawer_menu_settings))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        // The search screen is paused and stopped but kept, as it would be under a real settings
        // screen.
        home.pause().stop()
        // With the clock advanced by hand, the 1000 ms step gives the sheet time to open before
        // its nodes are queried.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Téma").performClick()
        compose.mainClock.advanceTimeBy(1000)
        // The sheet's radio buttons: Világos, Rendszer, Sötét.
        compose.onNodeWithText("Sötét").assertExists()
        // The last selectable node is the third radio button, the dark option.
        compose.onAllNodes(isSelectable()).onLast().performClick()
        // AppCompat recreates both screens in the dark mode.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(night(settings.get()) && night(home.get()))

        // Restart: the screens go; the new process has no AppCompat mode yet. From Android 12 the
        // system keeps the app's mode and starts it in that configuration (the host's part here).
        settings.pause().stop().destroy()
        home.destroy()
        val kept = shadowOf(context.getSystemService(UiModeManager::class.java)).applicationNightMode
        // Sets the device's night qualifier from the mode UiModeManager kept, so a new activity
        // starts in that configuration.
        RuntimeEnvironment.setQualifiers(if (kept == UiModeManager.MODE_NIGHT_YES) "+night" else "+notnight")
        // Following the system means the new activity's mode comes only from the qualifiers set
        // above.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Runs the application's start-up again on the same instance, as a new process would.
        context.onCreate()
        assertTrue(night(Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()))
    }
}
