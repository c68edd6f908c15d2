/*
 * Forwards the switch state to the repository's analytics-consent update rather than a
 * push-specific call, and returns its Result.
 */
package app.profile.usecase

import model.UserModel
import repository.UserRepository
import result.Result

/** Push-marketing switch: the consent UserMapper reads as isPushMarketingEnabled (analytics). */
class SetPushMarketingUseCase(private val repository: UserRepository) {
    suspend fun execute(enabled: Boolean): Result<UserModel> = repository.updateAnalyticsConsent(enabled)
}
