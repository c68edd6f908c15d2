/*
 * Serves user data from remote API calls, wrapping each success in Result.Success and turning any
 * caught Exception into Result.Failure through the error handler. One cached user model is written
 * by fetches and updates and read by fetchUser. Logout, and a delete that succeeds, clear that
 * cache and end the session in SessionManager2.
 */
package app.user.data

import api.ReportApi
import app.network.error.ErrorHandler
import mapper.UserMapper
import model.UserModel
import repository.UserRepository
import result.Result
import com.oblera.hasznaltauto.data.user.ConsentsDto
import com.oblera.hasznaltauto.features.messaging.data.PushTokenDto
import com.oblera.hasznaltauto.features.profile.data.PasswordResetDto
import com.oblera.hasznaltauto.features.profile.data.UserDto

class UserRepositoryImpl(
    private val api: ReportApi,
    private val errorHandler: ErrorHandler,
    private val userMapper: UserMapper
) : UserRepository {

    // Last user loaded or updated; served without a new request
    private var cachedUser: UserModel? = null

    /**
     * Returns the cached user while it is the signed-in account, so no request is made until an
     * update replaces it; logout, on this screen or elsewhere, ends its use.
     */
    override suspend fun fetchUser(): Result<UserModel> {
        // The cache is used only when the stored id, turned to a string, equals the session's
        // accountId. With no cache, or a different or null account, the request below runs.
        cachedUser?.takeIf { it.id.toString() == app.session.SessionManager2.getInstance().accountId }?.let {
            return Result.Success(it)
        }

        return try {

            val response = api.getUser()
            val model = userMapper.map(response)
            // The cache is written only after mapping succeeds, so a failed request or mapping
            // leaves the earlier value in place.
            cachedUser = model

            Result.Success(model)

        } catch (e: Exception) {
            Result.Failure(errorHandler.map(e))
        }
    }

    /**
     * The try or catch value is the result; the finally block runs after either one and does not
     * change it.
     */
    override suspend fun logout(): Result<Unit> = try {
        api.logout()
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(errorHandler.map(e))
    } finally {
        // The session on this device ends whatever the server answered.
        cachedUser = null
        app.session.SessionManager2.getInstance().logout(true)
    }

    override suspend fun deleteUser(): Result<Unit> = try {
        api.deleteUser()
        // Cache and session are cleared only after the server call returns; on an exception both
        // stay as they were.
        cachedUser = null
        // The deleted account's session ends on this device too.
        app.session.SessionManager2.getInstance().logout(false)
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(errorHandler.map(e))
    }

    override suspend fun updateName(name: String) =
        updateUser(UserDto(name = name))

    /**
     * The single-field updates below all call this, each sending a DTO with only its own field
     * set. The mapped response then replaces the cache.
     */
    suspend fun updateUser(dto: UserDto): Result<UserModel> {
        return try {
            val updated = api.updateUser(dto)
            val model = userMapper.map(updated)
            cachedUser = model
            Result.Success(model)
        } catch (e: Exception) {
            Result.Failure(errorHandler.map(e))
        }
    }

    override suspend fun updatePublicEmail(email: String) =
        updateUser(UserDto(publicEmail = email))

    /**
     * The flag goes to ConsentsDto's first constructor parameter by position, unlike the named
     * analytics argument below.
     */
    override suspend fun updateMarketingConsent(enabled: Boolean) =
        updateUser(
            UserDto(
                consents = ConsentsDto(enabled)
            )
        )

    override suspend fun updateAnalyticsConsent(enabled: Boolean) =
        updateUser(
            UserDto(
                consents = ConsentsDto(analytics = enabled)
            )
        )

    /**
     * Password reset and push token registration leave the cache and the session untouched.
     */
    override suspend fun requestPasswordReset(email: String) = try {
        api.resetPassword(PasswordResetDto(email))
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(errorHandler.map(e))
    }

    override suspend fun registerPushToken(token: String) = try {
        api.registerPushToken(PushTokenDto(token))
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(errorHandler.map(e))
    }

}
