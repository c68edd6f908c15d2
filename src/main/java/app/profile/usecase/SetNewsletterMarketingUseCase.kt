/*
 * Forwards the switch state to the repository's marketing-consent update and returns its Result
 * with the updated user.
 */
package app.profile.usecase

import model.UserModel
import repository.UserRepository
import result.Result

/** Newsletter switch: the consent UserMapper reads as isNewsletterEnabled (marketing). */
class SetNewsletterMarketingUseCase(private val repository: UserRepository) {
    suspend fun execute(enabled: Boolean): Result<UserModel> = repository.updateMarketingConsent(enabled)
}
