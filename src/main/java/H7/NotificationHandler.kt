package H7

import C8.SessionManager
import com.google.firebase.messaging.RemoteMessage

class NotificationHandler(
    private val sessionManager: SessionManager,
    private val displaySavedSearchNotification: SavedSearchNotifier
) {

    fun handleMessage(remoteMessage: RemoteMessage) {

        // Messages with no data payload are ignored.
        if (remoteMessage.data.isEmpty()) {
            return
        }

        // Logged-out users get no notification.
        if (!sessionManager.isLoggedIn) {
            return
        }

        val command = remoteMessage.data["command"]

        // Any other command value is dropped.
        if (command == "mentettKeresesek") {

            displaySavedSearchNotification.showNotification(
                remoteMessage.notification?.title,
                remoteMessage.notification?.body,
                remoteMessage.notification?.notificationCount
            )
        }
    }
}
