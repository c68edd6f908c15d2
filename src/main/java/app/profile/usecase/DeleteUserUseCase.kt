/*
 * Asks the repository to delete the signed-in account and returns its Result unchanged.
 */
package app.profile.usecase

import repository.UserRepository
import result.Result

/** Deletes the signed-in account; a Failure when the server refuses. */
class DeleteUserUseCase(private val repository: UserRepository) {
    suspend fun execute(): Result<Unit> = repository.deleteUser()
}
