/*
 * Tests the saved-search screens, the notification list and push handling against the rule's
 * server, mixing Compose test calls with view and view-model calls. Each test signs in first and
 * keeps the access token in token, which serverSearches uses to read the server's state over HTTP.
 * Helpers imported from the profile package open screens from the drawer, check which activity
 * started and poll with waitFor.
 */
package com.oblera.hasznaltauto.features.savedsearchlist

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.messaging.MessagingService
import com.oblera.hasznaltauto.features.notification.view.NotificationActivity
import com.oblera.hasznaltauto.features.profile.USER_ID
import com.oblera.hasznaltauto.features.profile.openFromDrawer
import com.oblera.hasznaltauto.features.profile.recycler
import com.oblera.hasznaltauto.features.profile.started
import com.oblera.hasznaltauto.features.profile.waitFor
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import com.oblera.hasznaltauto.features.savedsearchlist.ui.SavedSearchListActivity
import com.oblera.hasznaltauto.features.savesearch.ui.SaveSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import savedsearch.edit.SavedSearchEditViewModel
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SavedSearchJobsTest {
    /**
     * The server rule runs before the compose rule, per the order values 0 and 1.
     */
    @get:Rule(order = 0)
    val app = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Set by each test's sign-in; serverSearches sends it as the bearer token, so it must be set
     * before any server read.
     */
    private var token = ""

    /** The signed-in user's saved searches as the server holds them (first page of 100). */
    private fun serverSearches() = (URL(app.server.baseUrl() + "user/saved-searches?page=1&pageSize=100")
        .openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer $token")
        // Takes the items array of the JSON answer; an answer without items makes this throw.
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
    }

    /**
     * Null when the id isn't among the first 100, for example after it was deleted.
     */
    private fun search(id: Long): JsonObject? = serverSearches().firstOrNull { it.get("id").asLong == id }

    @Test
    fun j34_drawerOpensTheSavedSearchesAndAnItemItsResults() {
        token = app.signIn().accessToken
        // 25 newer searches: the seed's "Audi" comes on the second page of 20.
        for (i in 1..25) (URL(app.server.baseUrl() + "user/saved-searches").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Authorization", "Bearer $token"); setRequestProperty("Content-Type", "application/json")
            outputStream.write("""{"kategoriaNev":"szemelyauto","nev":"Keresés $i"}""".toByteArray()); check(responseCode < 300)
        }
        openFromDrawer(R.id.id_nav_drawer_menu_saved_search, SavedSearchListActivity::class.java)
        // The paging source pauses a second on the compose clock before it hands a page over.
        waitFor { compose.mainClock.advanceTimeBy(500); compose.onAllNodesWithText("Keresés 25").fetchSemanticsNodes().isNotEmpty() }
        waitFor {
            compose.mainClock.advanceTimeBy(500)
            // Scrolling to Audi fails until the second page has loaded, so runCatching lets
            // waitFor keep polling.
            runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Audi")) }.isSuccess
        }
        compose.onNodeWithText("Audi").performClick()
        // The click on Audi must start AdListActivity.
        started(AdListActivity::class.java, create = false)
    }

    @Test
    fun j35_editSwitchesRenameAndDelete() {
        token = app.signIn().accessToken
        val list = openFromDrawer(R.id.id_nav_drawer_menu_saved_search, SavedSearchListActivity::class.java)!!
        // Scoped to the activity, so this is the same view model its edit screens use.
        val vm = ViewModelProvider(list)[SavedSearchEditViewModel::class.java]
        vm.loadSavedSearch(SavedSearchDto(9001, "Audi", null, null, true, true))
        // Loading a saved search must bring up the bottom sheet; the wait checks the navigation.
        waitFor { list.findNavController(R.id.nav_host_fragment_saved_search_list).currentDestination?.id == R.id.nav_bottom_sheet }
        vm.updatePushNotification(false)
        // Each change is checked on the server before the next is made, so the requests don't
        // overlap.
        waitFor { !search(9001)!!.get("push_figyeltetes").asBoolean }
        vm.updateEmailNotification(false)
        waitFor { !search(9001)!!.get("email_figyeltetes").asBoolean }
        vm.saveName("Audi A4")
        waitFor { search(9001)!!.get("nev").asString == "Audi A4" }
        vm.confirmDelete()
        // After the delete, the id is gone from the first page.
        waitFor { search(9001) == null }
    }

    @Test
    fun j36_saveTheCurrentSearchShowsTheSuccessPage() {
        token = app.signIn().accessToken
        val context = ApplicationProvider.getApplicationContext<Application>()
        val screen = Robolectric.buildActivity(SaveSearchActivity::class.java,
            SaveSearchActivity.createIntent(context, "szemelyauto")).setup().get()
        // The switch starts off and must be on after one click.
        compose.onNode(isToggleable()).assertIsOff().performClick().assertIsOn() // push for the new hits
        compose.onNode(hasSetTextAction()).performTextInput("Új keresés")
        // Needs both the label and a click action, so text with the same string that can't be
        // clicked isn't matched.
        compose.onNode(hasText(screen.getString(R.string.save_search_save_search)) and hasClickAction()).performClick()
        waitFor { serverSearches().any { it.get("nev").asString == "Új keresés" } }
        val nav = screen.findNavController(R.id.save_search_nav_host)
        // The success page follows the save only after the server has the new search.
        waitFor { nav.currentDestination?.id == R.id.saveSearchSuccessFragment }
    }

    @Test
    fun j37_notificationHitOpensItsResultsAndSignedOutGoesToLogin() {
        // Signed out, the notification item must lead to the login screen.
        openFromDrawer(R.id.id_nav_drawer_menu_notification, NotificationActivity::class.java)
        started(LoginActivity::class.java, create = false)

        token = app.signIn().accessToken
        val screen = openFromDrawer(R.id.id_nav_drawer_menu_notification, NotificationActivity::class.java)!!
        val list = screen.window.decorView.recycler()!!
        // Waits for at least two items and for a bound holder at position 1 before that row is
        // clicked.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        started(AdListActivity::class.java, create = false)
    }

    @Test
    fun j38_savedSearchPushShowsANotificationAndNewTokenIsUploaded() {
        token = app.signIn().accessToken
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Granting the permission lets the service post its notification.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("command", "mentettKeresesek").build())
        // single fails if zero or more than one notification was posted.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification opens an intent that carries the same command.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals("mentettKeresesek", opens.getStringExtra("command"))

        service.onNewToken("uj-push-token")
        // The new token must reach the server for the signed-in user.
        waitFor { app.server.store().pushTokens(USER_ID).toString().contains("uj-push-token") }
    }
}
