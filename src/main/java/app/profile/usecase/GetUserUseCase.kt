/*
 * Fetches the signed-in user through the repository and passes its Result through unchanged.
 */
package app.profile.usecase

import model.UserModel
import repository.UserRepository
import result.Result

/** Loads the signed-in user's profile. */
class GetUserUseCase(private val repository: UserRepository) {
    suspend fun execute(): Result<UserModel> = repository.fetchUser()
}
