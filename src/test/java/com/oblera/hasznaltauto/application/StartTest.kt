/*
 * Launches the splash activity against the stub server, waits until it finishes itself, and then
 * reads the screens it started. A plain launch must open the search screen and leave the configs
 * available in ConfigManager. A launch with the "command" extra must include the saved searches
 * screen among the screens it started.
 */
package com.oblera.hasznaltauto.application

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.features.savedsearchlist.ui.SavedSearchListActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.manager.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J01: the launcher checks consent, syncs the configs from the server, then routes and closes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val app = AppServerRule()

    private fun launch(intent: Intent): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        app.idleUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun j01_launchSyncsConfigsAndOpensTheSearchScreen() {
        val activity = launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        var categories: Any? = null
        // The wait below passes only once this callback has delivered a non-null value for
        // "kategoriakApi".
        ConfigManager.getInstance().getConfigData("kategoriakApi", null) { categories = it }
        app.idleUntil { categories != null }
    }

    @Test
    fun j01_savedSearchCommandOpensTheSavedSearches() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("command", "mentettKeresesek")
        val started = shadowOf(launch(intent))
        // generateSequence stops at the first null. This drains every intent the splash started,
        // in order, so the saved searches screen may appear after other screens.
        val screens = generateSequence { started.nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(screens.toString(), SavedSearchListActivity::class.java.name in screens)
    }
}
