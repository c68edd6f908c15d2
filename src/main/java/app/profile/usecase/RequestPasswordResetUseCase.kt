/*
 * Chains two repository calls: it fetches the user, then requests the reset for that user.
 */
package app.profile.usecase

import repository.UserRepository
import result.Result

/** Asks for a password-reset e-mail to the signed-in user's login address. */
class RequestPasswordResetUseCase(private val repository: UserRepository) {
    /**
     * A failed fetch is returned as it is and no request is sent; a null login address goes out as
     * an empty string.
     */
    suspend fun execute(): Result<Unit> =
        when (val user = repository.fetchUser()) {
            is Result.Success -> repository.requestPasswordReset(user.value.loginEmail.orEmpty())
            is Result.Failure -> user
        }
}
