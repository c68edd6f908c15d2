/*
 * A Retrofit interface with two call styles: Call methods, which the caller enqueues or executes
 * itself, and suspend functions for coroutine callers. A suspend function that returns a body
 * throws on a non-2xx status. Those that return Response<Unit> hand the status to the caller
 * instead. Several paths are shared, so user and user/password-reset each appear in both styles.
 */
package api

import com.oblera.hasznaltauto.features.messaging.data.PushTokenDto
import com.oblera.hasznaltauto.features.profile.data.PasswordResetDto
import com.oblera.hasznaltauto.features.profile.data.UserDto
import com.oblera.hasznaltauto.features.reporting.data.IssueListDto
import com.oblera.hasznaltauto.features.reporting.data.ReportDto
import com.oblera.hasznaltauto.data.user.UserData
import com.oblera.hasznaltauto.features.registration.model.RegistrationDto
import com.oblera.hasznaltauto.network.request.ForgetPasswordRequest
import com.oblera.hasznaltauto.network.request.LoginRequest
import com.oblera.hasznaltauto.network.response.LoginResponse
import okhttp3.ResponseBody
import com.google.gson.JsonElement
import com.oblera.hasznaltauto.features.savedsearchlist.data.MassDeleteDto
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchPageDto
import notificationmvp.NotificationPageDto
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The REST API for login and the signed-in user (the DI names it AuthApi / PrimaryApi). Paths are
 * relative to the base URL (NetworkModule, ApiBaseUrl). Later issues add their calls.
 */
interface ReportApi {

    /** Password grant (also the social logins) and refresh grant; answers the token pair. */
    @POST("oauth/token")
    fun login(@Body request: LoginRequest): Call<LoginResponse>

    /**
     * The suspend form of the user resource; it throws on a non-2xx answer instead of returning a
     * body.
     */
    @GET("user")
    suspend fun getUser(): UserDto

    /** Partial update: only the non-null fields of the DTO change; answers the whole user. */
    @PUT("user")
    suspend fun updateUser(@Body user: UserDto): UserDto

    /** Deletes the signed-in account; fails (HTTP error) when the server refuses. */
    @DELETE("user")
    suspend fun deleteUser()

    /**
     * Has no body and no result; it completes when the server answers 2xx and throws otherwise.
     */
    @POST("user/logout")
    suspend fun logout()

    /**
     * Same path as forgetPassword, but as a suspend call with its own body type.
     */
    @POST("user/password-reset")
    suspend fun resetPassword(@Body request: PasswordResetDto)

    /**
     * Registers the device's push token for the signed-in user; AdApi.deletePushToken removes it.
     */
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

    /** The signed-in user's saved searches, newest first; page counts from 1. */
    @GET("user/saved-searches")
    suspend fun getSavedSearches(@Query("page") page: String, @Query("pageSize") pageSize: String): SavedSearchPageDto

    /** Saves the current search: the search parameters and "nev" in one object. */
    @POST("user/saved-searches")
    suspend fun createSavedSearch(@Body search: JsonElement): SavedSearchDto

    /** Renames (field "nev"); answers the stored search, 422 with field errors. */
    @PUT("user/saved-searches/{id}")
    suspend fun updateSavedSearch(@Path("id") id: Long, @Body search: SavedSearchDto): SavedSearchDto

    @HTTP(method = "DELETE", path = "user/saved-searches", hasBody = true)
    suspend fun deleteSavedSearches(@Body ids: MassDeleteDto): Response<Unit>

    /** Push notification of the search on (activate) or off (deactivate). */
    @POST("user/saved-searches/{id}/activate")
    suspend fun activateSavedSearch(@Path("id") id: Long): Response<Unit>

    /**
     * Turns the search's push notification off; the Response lets the caller check the status
     * without catching an exception.
     */
    @POST("user/saved-searches/{id}/deactivate")
    suspend fun deactivateSavedSearch(@Path("id") id: Long): Response<Unit>

    /** E-mail alerts of the search on or off. */
    @POST("user/saved-searches/{id}/alerts/enable")
    suspend fun enableSavedSearchAlerts(@Path("id") id: Long): Response<Unit>

    /**
     * Turns the search's e-mail alerts off, with the same status handling as enable.
     */
    @POST("user/saved-searches/{id}/alerts/disable")
    suspend fun disableSavedSearchAlerts(@Path("id") id: Long): Response<Unit>

    /** The saved-search hits of the signed-in user, newest first; page counts from 1. */
    @GET("user/notifications")
    fun getNotifications(@Query("page") page: Int): Call<NotificationPageDto>

    /** The issue kinds an ad can be reported for, {"hibajelentes":[{k,v}]}. */
    @GET("reports/issues")
    suspend fun fetchIssueList(): IssueListDto

    /** Reports an ad; 422 with field errors when the form breaks a rule. */
    @POST("reports")
    suspend fun submit(@Body report: ReportDto)
}
