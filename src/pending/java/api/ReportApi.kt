package api

import com.oblera.hasznaltauto.features.messaging.data.PushTokenDto
import com.oblera.hasznaltauto.features.profile.data.PasswordResetDto
import com.oblera.hasznaltauto.features.profile.data.UserDto
import com.oblera.hasznaltauto.data.user.UserData
import com.oblera.hasznaltauto.features.registration.model.RegistrationDto
import com.oblera.hasznaltauto.network.request.ForgetPasswordRequest
import com.oblera.hasznaltauto.network.request.LoginRequest
import com.oblera.hasznaltauto.network.response.LoginResponse
import okhttp3.ResponseBody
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

    /** The signed-in user as the login screen stores it (the same resource as getUser). */
    @GET("user")
    fun getUserData(): Call<UserData>

    /** Forgot password (not signed in): the server mails a reset link to the address. */
    @POST("user/password-reset")
    fun forgetPassword(@Body request: ForgetPasswordRequest): Call<ResponseBody>

    /** New account: 200, or 422 with the list of field errors [{field, message}]. */
    @POST("registration")
    fun register(@Body request: RegistrationDto): Call<ResponseBody>
}
