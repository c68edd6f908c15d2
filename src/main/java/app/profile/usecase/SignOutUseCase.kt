/*
 * Asks the repository to log out and returns its Result unchanged.
 */
package app.profile.usecase

import repository.UserRepository
import result.Result

/** Signs the user out on the server. */
class SignOutUseCase(private val repository: UserRepository) {
    suspend fun execute(): Result<Unit> = repository.logout()
}
