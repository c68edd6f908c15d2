/*
 * Holds helpers that the other job tests share and checks the profile and settings screens.
 * waitFor is the common wait: it advances main looper time until a condition holds or 10 s of wall
 * time pass. started drains started intents until one of a given class turns up, and can build it.
 * openFromDrawer builds the search screen, acts on its drawer, finds the next screen and then
 * tears the search screen down. In ProfileJobsTest the server rule wraps the Compose rule, and
 * tests sign in through it before opening screens that need a user.
 */
package com.oblera.hasznaltauto.features.profile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.navigation.BaseNavigationActivity
import app.profile.viewmodel.ProfileViewModel
import app.session.SessionManager2
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import app.binding.SettingsBinding
import com.oblera.hasznaltauto.features.common.citychooser.CitiesFragment
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.profile.ui.ProfileActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.features.settings.SettingsActivity
import com.oblera.hasznaltauto.features.settings.SettingsFragment
import com.oblera.hasznaltauto.manager.LocalSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The teszt.elek account of the stub seed. */
internal const val USER_ID = 500001L

/** Runs the main looper with its clock (the view models wait with delay) until [done] holds. */
internal fun waitFor(done: () -> Boolean) {
    // The deadline uses wall time, independent of how much looper time idleFor advances.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        // Each round moves the looper clock 100 ms, so work posted with a delay comes due; a 1 s
        // delay is reached after ten rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A short real sleep lets other threads make progress between rounds.
        Thread.sleep(5)
    }
    // Checked once more after the loop, so a condition that turns true in the last round still
    // passes, and one that never does fails with IllegalStateException.
    check(done()) { "condition not reached in 10 s" }
}

/** The next started activity of class [cls] (others started on the way are skipped), created. */
internal fun <T : Activity> started(cls: Class<T>, create: Boolean = true): T? {
    // The application's shadow sees starts made from any activity, not only one screen's.
    val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    // Declared outside the lambda, so each round continues from the intents already pulled.
    var intent: Intent? = null
    waitFor {
        // intent is null at first, so at least one intent is always pulled. Intents of other
        // classes are discarded. When the queue empties, the round returns false and waitFor idles
        // the looper and tries again.
        while (intent?.component?.className != cls.name) intent = app.nextStartedActivity ?: return@waitFor false
        true
    }
    // With create false the intent is only consumed and null is returned; if none turns up within
    // 10 s, waitFor throws.
    return if (create) Robolectric.buildActivity(cls, intent).setup().get() else null
}

/** The first list in this view's tree. */
internal fun android.view.View.recycler(): RecyclerView? = this as? RecyclerView
    ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).recycler() } }

/**
 * The search screen (the app's home), its drawer item [menuId] chosen (or its header clicked when
 * [menuId] is 0); the screen it opens, of class [cls], is created and the home closed.
 */
internal fun <T : Activity> openFromDrawer(menuId: Int, cls: Class<T>, create: Boolean = true): T? {
    // A new home screen per call, so drawer state from an earlier call does not carry over.
    val home = Robolectric.buildActivity(SearchActivity::class.java,
        SearchActivity.createIntent(ApplicationProvider.getApplicationContext(), false)).setup()
    val drawer = home.get().findViewById<NavigationView>(R.id.id_navigation_view)!!
    // menuId 0 selects the header click instead of a menu item.
    if (menuId == 0) drawer.getHeaderView(0).performClick()
    else (home.get() as BaseNavigationActivity).onNavigationItemSelected(drawer.menu.findItem(menuId))
    val next = started(cls, create)
    // The home is closed only after its started screen has been found, so it is not left alive in
    // the JVM.
    home.pause().stop().destroy()
    return next
}

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Lower order is the outer rule, so the server is up before the Compose rule starts and still
     * up until after it ends.
     */
    @get:Rule(order = 0)
    val app = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun openProfile(): ProfileActivity {
        // Signs in before the drawer is built, so the header click happens with a session present.
        app.signIn()
        return openFromDrawer(0, ProfileActivity::class.java)!!
    }

    /**
     * Returns the instance held in the activity's ViewModelStore, creating one if none exists yet.
     */
    private fun ProfileActivity.viewModel() = ViewModelProvider(this)[ProfileViewModel::class.java]

    /**
     * Reads straight from the server's store, so checks see what the server saved rather than what
     * the screen shows.
     */
    private fun user() = app.server.store().account(USER_ID)

    @Test
    fun j28_drawerHeaderOpensTheProfileWithTheUsersData() {
        openProfile()
        // Each node must carry both the label and the value, as one row's merged semantics.
        compose.onNode(hasText("Megjelenített név") and hasText("Teszt Elek")).assertExists()
        compose.onNode(hasText("Nyilvános e-mail cím") and hasText("teszt.elek@example.hu")).assertExists()

        // Signed out from the drawer, another account signs in: its profile shows its own data.
        openFromDrawer(R.id.id_nav_drawer_menu_logout, LoginActivity::class.java, create = false)
        // Waits for logout to finish, so the next sign-in does not race it.
        waitFor { !SessionManager2.getInstance().isLoggedIn }
        app.signIn("kereskedo@example.hu", "Auto2024", 500002)
        openFromDrawer(0, ProfileActivity::class.java)
        compose.onNode(hasText("Megjelenített név") and hasText("Minta Autóház Kft.")).assertExists()
    }

    @Test
    fun j29_profileEditsReachTheServer() {
        val vm = openProfile().viewModel()
        vm.setName("Elek Teszt")
        // Each edit is confirmed in the store before the next one starts, so the calls reach the
        // server one after another.
        waitFor { user().get("nev").asString == "Elek Teszt" }
        vm.setEmail("publikus@example.hu")
        waitFor { user().get("emailcim").asString == "publikus@example.hu" }
        // The newsletter switch is the "marketing" consent, the push-marketing one "analytics".
        vm.onNewsletterMarketingClick(false)
        waitFor { !user().getAsJsonObject("consents").get("marketing").asBoolean }
        vm.onPushMarketingClick(true)
        waitFor { user().getAsJsonObject("consents").get("analytics").asBoolean }
        vm.onRequestPasswordResetClick()
        // Password reset has no store field to poll. Success is read from the view model instead:
        // the password state's class is back to EditFieldIdle and busyFlow is false.
        waitFor { vm.passwordStateFlow.value.javaClass.simpleName == "EditFieldIdle" && !vm.busyFlow.value }
    }

    @Test
    fun j30_signOutGoesHomeAndDeleteRemovesTheAccount() {
        openProfile().viewModel().onSignOutClick()
        // Sign-out must start the home screen; it is only observed, not built.
        started(SearchActivity::class.java, create = false)
        waitFor { !SessionManager2.getInstance().isLoggedIn }

        val profile = openProfile()
        // The nav controller is fetched once, and its current destination is polled after each
        // step.
        val nav = profile.findNavController(R.id.navHostFragment)
        profile.viewModel().onNavigateToDeleteClick()
        waitFor { nav.currentDestination?.id == R.id.deleteAccountConfirmationFragment }
        profile.viewModel().onDeleteClick()
        waitFor { nav.currentDestination?.id == R.id.deleteAccountAlternativeSearchSuggestionsFragment }
        // After the delete, the account must be gone from the store and the session closed.
        waitFor { app.server.store().account(USER_ID) == null && !SessionManager2.getInstance().isLoggedIn }
    }

    @Test
    fun j31_settingsSwitchesAndCityChoice() {
        val settings = openFromDrawer(R.id.id_nav_drawer_menu_settings, SettingsActivity::class.java)!!
        val fragment = settings.supportFragmentManager.findFragmentByTag(SettingsFragment.tag) as SettingsFragment
        val views = SettingsBinding.bind(fragment.requireView())
        // Reads the starting value, so the test holds whatever it starts from: the click must flip
        // it.
        val wifiHd = LocalSettings().isWifiHdEnabled
        views.secondSwitch.performClick()
        assertEquals(!wifiHd, LocalSettings().isWifiHdEnabled)

        // Fine location is granted first, so the toggle can turn current location on.
        shadowOf(settings.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Without Play Services (as here) the switch is hidden; its click runs the presenter's toggle.
        fragment.presenter.toggleLocation()
        assertTrue(LocalSettings().isUsingCurrentLocation)
        fragment.presenter.toggleLocation()
        assertFalse(LocalSettings().isUsingCurrentLocation)

        views.selectSetting.performClick()
        // The cities fragment's view must exist before its list is searched.
        waitFor { settings.supportFragmentManager.findFragmentByTag("CitiesFragment")?.view != null }
        val cities = settings.supportFragmentManager.findFragmentByTag("CitiesFragment") as CitiesFragment
        val list = cities.requireView().recycler()!!
        // Also waits for position 0 to be laid out, because findViewHolderForAdapterPosition
        // returns null for an item without a view.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Choosing the first city must store a city location.
        waitFor { LocalSettings().hasCityLocation() }
    }

    // J32 (theme switcher) is ThemeJobsTest: its restart recreates every AppCompat screen still
    // alive in the JVM, so it runs in a JVM of its own.

    @Test
    fun j33_searchOpensPushOnboardingWhenPermissionMissingAndNotAsked() {
        // Denied notification permission plus the onboarding flag are the conditions under which
        // search must open onboarding.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        LocalSettings().setShowOnboarding(true)
        Robolectric.buildActivity(SearchActivity::class.java,
            SearchActivity.createIntent(ApplicationProvider.getApplicationContext(), false)).setup()
        // This local app shadows the rule property of the same name inside the test.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Collects every started screen in order; the list becomes the assertion message if
        // onboarding is missing.
        val screens = generateSequence { app.nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(screens.toString(), "com.oblera.hasznaltauto.features.onboarding.ui.OnboardingActivity" in screens)
    }
}
