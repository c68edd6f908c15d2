/*
 * Forwards the new display name to the repository and returns its Result, which carries the
 * updated user.
 */
package app.profile.usecase

import model.UserModel
import repository.UserRepository
import result.Result

/** Saves the display name (server field "nev"); answers the updated user. */
class SetDisplayNameUseCase(private val repository: UserRepository) {
    suspend fun execute(name: String): Result<UserModel> = repository.updateName(name)
}
