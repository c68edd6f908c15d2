/*
 * Robolectric tests of push handling. NotificationHandler uses the session and the message's
 * "command" to decide whether SavedSearchNotifier posts. PushTokenRefresher uses the session to
 * decide whether a token goes to UserRepository. Posted notifications are read back from the
 * shadow NotificationManager, uploads from a fake repository that records every token.
 */
package H7

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import model.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import result.Result

/** J38: a saved-search push while signed in posts a notification that opens the saved searches; a new token is uploaded only when signed in. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each assertion looks at the notifications posted so far.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * isLoggedIn is a var so a test can sign in between calls.
     */
    private class Session(override var isLoggedIn: Boolean) : C8.SessionManager

    /**
     * Builds a RemoteMessage from a raw Bundle: the gcm.n title and body keys give the
     * notification its text, and "command" is the value the handler routes on.
     */
    private fun message(command: String) = RemoteMessage(Bundle().apply {
        putString("command", command)
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Mentett keresés")
        putString("gcm.n.body", "3 új hirdetés")
    })

    @Before
    fun grant() {
        // Recent Android levels need POST_NOTIFICATIONS to post; granting it means a missing
        // permission is never why nothing appears.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun savedSearchPushPostsNotificationOpeningSavedSearchesOnlyWhenSignedIn() {
        // Signed out, the right command still posts nothing.
        NotificationHandler(Session(false), SavedSearchNotifier(context)).handleMessage(message("mentettKeresesek"))
        assertEquals(0, notifications.allNotifications.size)

        // Signed in with another command also posts nothing, so both conditions are needed.
        NotificationHandler(Session(true), SavedSearchNotifier(context)).handleMessage(message("masik"))
        assertEquals(0, notifications.allNotifications.size)

        NotificationHandler(Session(true), SavedSearchNotifier(context)).handleMessage(message("mentettKeresesek"))
        // single() also fails if more than one notification was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("3 új hirdetés", posted.extras.getString("android.text"))
        // savedIntent is the Intent inside the PendingIntent. It must target this app, by package
        // or by component, and pass the command on.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(context.packageName, opened.`package` ?: opened.component?.packageName)
        assertEquals("mentettKeresesek", opened.getStringExtra("command"))
    }

    @Test
    fun newTokenIsUploadedOnlyWhenSignedIn() {
        val uploaded = mutableListOf<String>()
        val users = object : UserRepository {
            // Records the token and reports success; every other method throws, so any unexpected
            // call fails the test.
            override suspend fun registerPushToken(token: String): Result<Unit> = Result.Success(Unit).also { uploaded += token }
            override suspend fun fetchUser(): Result<UserModel> = throw UnsupportedOperationException()
            override suspend fun logout(): Result<Unit> = throw UnsupportedOperationException()
            override suspend fun deleteUser(): Result<Unit> = throw UnsupportedOperationException()
            override suspend fun updateName(name: String): Result<UserModel> = throw UnsupportedOperationException()
            override suspend fun updatePublicEmail(email: String): Result<UserModel> = throw UnsupportedOperationException()
            override suspend fun updateMarketingConsent(enabled: Boolean): Result<UserModel> = throw UnsupportedOperationException()
            override suspend fun updateAnalyticsConsent(enabled: Boolean): Result<UserModel> = throw UnsupportedOperationException()
            override suspend fun requestPasswordReset(email: String): Result<Unit> = throw UnsupportedOperationException()
        }
        val session = Session(false)
        // Unconfined starts the upload at once in the calling thread, so uploaded can be checked
        // without waiting.
        val refresher = PushTokenRefresher(users, session, Dispatchers.Unconfined)

        refresher.uploadToken("token-1")
        session.isLoggedIn = true
        refresher.uploadToken("token-2")

        assertEquals(listOf("token-2"), uploaded)
        // A token upload must post no notification.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
