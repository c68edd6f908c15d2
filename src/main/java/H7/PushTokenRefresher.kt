package H7

import C8.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.UserRepository

class PushTokenRefresher(
    private val userRepository: UserRepository,
    private val sessionManager: SessionManager,
    private val ioDispatcher: CoroutineDispatcher
) {

    fun uploadToken(newToken: String) {

        // The token is not queued while logged out.
        if (sessionManager.isLoggedIn) {

            // A new scope is made on each call, so the upload is not tied to any caller's
            // lifecycle.
            CoroutineScope(ioDispatcher).launch {

                userRepository.registerPushToken(newToken)
            }
        }
    }
}
