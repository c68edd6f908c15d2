/*
 * Forwards the new public address to the repository and returns its Result carrying the updated
 * user.
 */
package app.profile.usecase

import model.UserModel
import repository.UserRepository
import result.Result

/** Saves the public e-mail address (server field "emailcim"); answers the updated user. */
class SetPublicEmailUseCase(private val repository: UserRepository) {
    suspend fun execute(email: String): Result<UserModel> = repository.updatePublicEmail(email)
}
