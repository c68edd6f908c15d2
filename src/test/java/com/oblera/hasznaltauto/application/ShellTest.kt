/*
 * Covers the application shell: how the splash reacts when the consent SDK fails to start, and the
 * search screen's navigation drawer. The consent test switches the SDK into failing mode, reruns
 * the application's consent start, and follows the splash's started intent to the blocker page. A
 * finally block restores the normal SDK state for later tests in the same process. The drawer test
 * selects each menu item through the activity's own handler and reads the queued intent. It then
 * checks that the drawer header leads to the login when signed out and to the profile when signed
 * in.
 */
package com.oblera.hasznaltauto.application

import android.content.Intent
import android.view.MenuItem
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.about.AboutActivity
import com.oblera.hasznaltauto.features.blocker.BlockerActivity
import com.oblera.hasznaltauto.features.calvovia.CalvoViaActivity
import com.oblera.hasznaltauto.features.favourite.FavouriteListActivity
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.myad.view.MyAdsActivity
import com.oblera.hasznaltauto.features.notification.view.NotificationActivity
import com.oblera.hasznaltauto.features.profile.ui.ProfileActivity
import com.oblera.hasznaltauto.features.savedsearchlist.ui.SavedSearchListActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.features.settings.SettingsActivity
import com.oblera.hasznaltauto.features.smspriority.view.PriorityActivity
import com.oblera.hasznaltauto.features.trader.list.view.TradersListActivity
import io.didomi.sdk.Didomi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J02 consent failure, J03 the drawer. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val app = AppServerRule()

    private val context get() = ApplicationProvider.getApplicationContext<Hasznaltauto>()

    @Test
    fun j02_consentErrorOpensTheBlockerAndClosesTheSplash() {
        // The failing flag belongs to the SDK and outlives this test. Every way out of the test,
        // including a failed assertion, therefore passes through the finally block that clears it
        // and starts the SDK again.
        Didomi.setFailOnInitialize(true)
        try {
            // The consent SDK's start (done by the application) ends in its error state.
            context.consentManager.initialize(context)
            val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The splash finishes itself once it has routed, so the started intent is read only
            // after isFinishing holds.
            app.idleUntil { splash.isFinishing }
            val blocker = shadowOf(splash).nextStartedActivity
            assertEquals(BlockerActivity::class.java.name, blocker.component!!.className)
            val page = Robolectric.buildActivity(BlockerActivity::class.java, blocker).setup().get()
            assertEquals(context.getString(R.string.blocker_consent_error), page.findViewById<TextView>(R.id.blockerMessage)!!.text.toString())
        } finally {
            Didomi.setFailOnInitialize(false)
            context.consentManager.initialize(context)
        }
    }

    /**
     * Selects the item the way a tap does, then runs the main looper for 200 ms so the resulting
     * launch takes place. It returns the started screen's class name, or the action of an implicit
     * intent that has no component. The !! fails if the intent has neither.
     */
    private fun opened(activity: SearchActivity, itemId: Int): String {
        val item: MenuItem = activity.findViewById<NavigationView>(R.id.id_navigation_view)!!.menu.findItem(itemId)
        activity.onNavigationItemSelected(item)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        // nextStartedActivity takes the intent off the queue, so each call sees only the launch
        // caused by its own item.
        return shadowOf(activity).nextStartedActivity.let { it.component?.className ?: it.action!! }
    }

    @Test
    fun j03_drawerItemsOpenTheirScreensAndTheHeaderFollowsTheLogin() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()
        // Launches made while the search screen was being set up are dropped first. Otherwise the
        // first drawer item would read one of them.
        shadowOf(activity).clearNextStartedActivities()
        // Each drawer item id maps to the expected screen class. Feedback maps to ACTION_CHOOSER
        // because it opens a chooser with no component.
        mapOf(
            R.id.id_nav_drawer_menu_prio to PriorityActivity::class.java.name,
            R.id.id_nav_drawer_menu_fav to FavouriteListActivity::class.java.name,
            R.id.id_nav_drawer_menu_ad_insert to CalvoViaActivity::class.java.name,
            R.id.id_nav_drawer_menu_search_agent to TradersListActivity::class.java.name,
            R.id.id_nav_drawer_menu_my_ads to MyAdsActivity::class.java.name,
            R.id.id_nav_drawer_menu_saved_search to SavedSearchListActivity::class.java.name,
            R.id.id_nav_drawer_menu_notification to NotificationActivity::class.java.name,
            R.id.id_nav_drawer_menu_settings to SettingsActivity::class.java.name,
            R.id.id_nav_drawer_menu_about to AboutActivity::class.java.name,
            R.id.id_nav_drawer_menu_feedback to Intent.ACTION_CHOOSER,
        ).forEach { (item, screen) -> assertEquals(screen, opened(activity, item)) }

        val header = activity.findViewById<NavigationView>(R.id.id_navigation_view)!!.getHeaderView(0)
        header.performClick()
        // Signed out, a tap on the header opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        app.signIn()
        // A new search screen is built after signIn so that its header is set up while the session
        // already exists. Its title then shows the signed-in email, and a header tap opens the
        // profile.
        val signedIn = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()
        val signedInHeader = signedIn.findViewById<NavigationView>(R.id.id_navigation_view)!!.getHeaderView(0)
        assertEquals("teszt.elek@example.hu", signedInHeader.findViewById<TextView>(R.id.id_drawer_header_menu_title)!!.text.toString())
        signedInHeader.performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)
    }
}
