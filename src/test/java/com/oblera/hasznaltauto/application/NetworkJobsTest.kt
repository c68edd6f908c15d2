/*
 * Drives real activities against the stub server to check three network behaviours. A lost
 * connection shows a snackbar. A server error message surfaces in a dialog through ApiCallback. An
 * expired bearer is refreshed, and a refused refresh signs the user out. AppServerRule supplies
 * the server and the idle loop. The ad API is taken from the Hilt graph through MyAdsEntryPoint,
 * so calls go through the application's own binding rather than a client built here.
 */
package com.oblera.hasznaltauto.application

import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.connectivity.ConnectivityNotifier
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.favourite.FavouriteListActivity
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.myad.view.MyAdsEntryPoint
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.network.ApiCallback
import dagger.hilt.EntryPoints
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call
import retrofit2.Response

/** J04: offline snackbar, the server's error message in a dialog, 401 refresh and its refusal. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    @get:Rule
    val app = AppServerRule()

    private val context get() = ApplicationProvider.getApplicationContext<Hasznaltauto>()
    /**
     * A getter, so every use reads the AdApi binding from the current application's graph.
     */
    private val api get() = EntryPoints.get(context, MyAdsEntryPoint::class.java).adApi()

    private fun searchScreen() = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()

    @Test
    fun j04_offlineShowsASnackbarWhoseButtonOpensTheSettings() {
        val activity = searchScreen()
        // Reporting the connection as lost is what makes the screen post its snackbar. The
        // snackbar appears asynchronously, so the wait below polls until its text view exists.
        ConnectivityNotifier.onConnectivityChanged(context, false)
        app.idleUntil { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        val root = activity.window.decorView
        assertEquals(context.getString(R.string.connection_problem_subtitle), root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        // The shadow records the action's intent instead of launching Settings, so its action can
        // be compared directly.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun j04_serverErrorMessageIsShownInADialog() {
        val activity = searchScreen()
        // The stub server knows no config called "nincs-ilyen". Only the success handler is
        // overridden, so the dialog comes from ApiCallback's own error handling, which is given
        // the activity to show it on.
        api.getConfig("nincs-ilyen").enqueue(object : ApiCallback<ResponseBody>(activity) {
            override fun handleSuccessResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) = Unit
        })
        app.idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("Nincs ilyen lista: nincs-ilyen", message)
    }

    @Test
    fun j04_expiredTokenIsRefreshedAndARefusedRefreshEndsOnTheLoginScreen() {
        val session = app.signIn()
        val first = session.accessToken
        // Marking the current access token expired on the server makes the next bearer call answer
        // 401.
        app.server.tokens().expire(first)
        // The bearer is refused once; the refresh grant gives a new pair and the call is repeated.
        assertTrue(api.getFavourites(15).blockingGet() != null)
        // The same session object now holds a different access token, which shows that the
        // refreshed pair was saved.
        assertNotEquals(first, session.accessToken)

        // The favourites screen (drawer) loads with a revoked session: the refresh is refused too,
        // the app signs out and the screen opens the login.
        app.server.tokens().revokeAccess(session.accessToken)
        val favourites = Robolectric.buildActivity(FavouriteListActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent in the queue, so polling it repeatedly does
        // not consume it.
        app.idleUntil { shadowOf(favourites).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse(session.isLoggedIn)
    }
}
