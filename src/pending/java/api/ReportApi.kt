package api

import com.oblera.hasznaltauto.features.messaging.data.PushTokenDto
import com.oblera.hasznaltauto.features.profile.data.PasswordResetDto
import com.oblera.hasznaltauto.features.profile.data.UserDto
import com.oblera.hasznaltauto.network.request.LoginRequest
import com.oblera.hasznaltauto.network.response.LoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The REST API for login and the signed-in user (the DI names it AuthApi / PrimaryApi). Paths are
 * relative to the base URL (NetworkModule, ApiBaseUrl). Later issues add their calls.
 */
interface ReportApi {

    /** Password grant (also the social logins) and refresh grant; answers the token pair. */
    @POST("oauth/token")
    fun login(@Body request: LoginRequest): Call<LoginResponse>

    @GET("user")
    suspend fun getUser(): UserDto

    /** Partial update: only the non-null fields of the DTO change; answers the whole user. */
    @PUT("user")
    suspend fun updateUser(@Body user: UserDto): UserDto

    @POST("user/logout")
    suspend fun logout()

    @POST("user/password-reset")
    suspend fun resetPassword(@Body request: PasswordResetDto)

    @POST("user/push-token")
    suspend fun registerPushToken(@Body request: PushTokenDto)
}
