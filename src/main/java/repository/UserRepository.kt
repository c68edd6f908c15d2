package repository

import model.UserModel
import result.Result

/**
 * The signed-in user's account data; every call answers with a Result instead of throwing.
 */
interface UserRepository {
    suspend fun fetchUser(): Result<UserModel>
    suspend fun logout(): Result<Unit>
    suspend fun updateName(name: String): Result<UserModel>
    suspend fun updatePublicEmail(email: String): Result<UserModel>
    suspend fun updateMarketingConsent(enabled: Boolean): Result<UserModel>
    suspend fun updateAnalyticsConsent(enabled: Boolean): Result<UserModel>
    suspend fun requestPasswordReset(email: String): Result<Unit>
    suspend fun registerPushToken(token: String): Result<Unit>
}
