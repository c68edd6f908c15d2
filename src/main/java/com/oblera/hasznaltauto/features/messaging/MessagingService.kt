/*
 * Receives push messages and token updates from Firebase Cloud Messaging and hands each one to an
 * injected collaborator. The injected fields must be set before either callback runs.
 */
package com.oblera.hasznaltauto.features.messaging

import com.google.firebase.messaging.RemoteMessage
import com.oblera.hasznaltauto.application.Hasznaltauto
import javax.inject.Inject
import H7.NotificationHandler
import H7.PushTokenRefresher

class MessagingService : HiltMessagingService() {

    @Inject
    lateinit var handleNotification: NotificationHandler

    @Inject
    lateinit var refreshPushToken: PushTokenRefresher

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        handleNotification.handleMessage(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        refreshPushToken.uploadToken(token)
        // Also keeps the latest token on the application object, where other code can read it.
        Hasznaltauto.getInstance().fcmToken = token
    }

}
