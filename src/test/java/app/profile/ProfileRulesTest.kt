package app.profile

import app.forms.state.EditFieldState
import app.network.error.ErrorMapper
import app.network.error.ErrorMessage
import app.permissions.GetPushPermission
import app.profile.usecase.DeleteUserUseCase
import app.profile.usecase.GetUserUseCase
import app.profile.usecase.RequestPasswordResetUseCase
import app.profile.usecase.SetDisplayNameUseCase
import app.profile.usecase.SetNewsletterMarketingUseCase
import app.profile.usecase.SetPublicEmailUseCase
import app.profile.usecase.SetPushMarketingUseCase
import app.profile.usecase.SignOutUseCase
import app.profile.usecase.TrackForgotPasswordViewUseCase
import app.profile.usecase.TrackPageViewedUseCase
import app.profile.usecase.TrackSystemSettingsUseCase
import app.profile.viewmodel.EditState
import app.profile.viewmodel.ProfileViewModel
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.features.profile.data.PasswordResetDto
import com.oblera.hasznaltauto.features.profile.data.UserDto
import com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileState
import com.oblera.hasznaltauto.network.GsonSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import mapper.UserMapper
import model.UserModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.UserRepository
import result.Result
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import stub.server.StubServer
import android.content.Intent

/**
 * J29/J30 rules through the profile view model and its use cases against the stub server: an empty
 * display name is refused with its error, a saved name comes back from the server, and delete
 * reaches the success page only when the server agrees. (api.ReportApi and UserRepositoryImpl are
 * in the start cycle, so the repository here calls the same paths directly.)
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    private interface UserApi {
        @GET("user") suspend fun getUser(): UserDto
        @PUT("user") suspend fun updateUser(@Body user: UserDto): UserDto
        @DELETE("user") suspend fun deleteUser()
        @POST("user/logout") suspend fun logout()
        @POST("user/password-reset") suspend fun resetPassword(@Body request: PasswordResetDto)
    }

    private class ServerUserRepository(private val api: UserApi) : UserRepository {
        private val mapper = UserMapper()
        private val errors = ErrorMapper()
        private suspend fun <T> call(block: suspend () -> T): Result<T> =
            try { Result.Success(block()) } catch (e: Exception) { Result.Failure(errors.map(e)) }
        override suspend fun fetchUser() = call { mapper.map(api.getUser()) }
        override suspend fun logout() = call { api.logout() }
        override suspend fun deleteUser() = call { api.deleteUser() }
        override suspend fun updateName(name: String) = call { mapper.map(api.updateUser(UserDto(name = name))) }
        override suspend fun updatePublicEmail(email: String) = call { mapper.map(api.updateUser(UserDto(publicEmail = email))) }
        override suspend fun updateMarketingConsent(enabled: Boolean): Result<UserModel> = throw UnsupportedOperationException()
        override suspend fun updateAnalyticsConsent(enabled: Boolean): Result<UserModel> = throw UnsupportedOperationException()
        override suspend fun requestPasswordReset(email: String) = call { api.resetPassword(PasswordResetDto(email)) }
        override suspend fun registerPushToken(token: String): Result<Unit> = throw UnsupportedOperationException()
    }

    private val dispatcher = StandardTestDispatcher()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
        server = StubServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
        Dispatchers.resetMain()
    }

    private fun viewModel(accountId: Long): ProfileViewModel {
        val token = server.tokens().issue(accountId)[0]
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonSingleton.getGson()))
            .build().create(UserApi::class.java)
        val repository = ServerUserRepository(api)
        return ProfileViewModel(
            GetUserUseCase(repository), DeleteUserUseCase(repository),
            GetPushPermission(ApplicationProvider.getApplicationContext()),
            SetDisplayNameUseCase(repository), SetPublicEmailUseCase(repository),
            SetPushMarketingUseCase(repository), SetNewsletterMarketingUseCase(repository),
            RequestPasswordResetUseCase(repository), SignOutUseCase(repository),
            TrackPageViewedUseCase(), TrackForgotPasswordViewUseCase(), TrackSystemSettingsUseCase(),
            { _, _, _ -> Intent() },
        ).also { settle() }
    }

    /** Runs the view model's coroutines (the server answers on its own threads). */
    private fun settle() {
        repeat(50) {
            dispatcher.scheduler.advanceUntilIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun emptyNameIsRefusedAndASavedNameComesBackFromTheServer() {
        val viewModel = viewModel(500001)
        viewModel.onNameChange("")
        assertEquals(EditFieldState.EditFieldInvalid(ErrorMessage.BlankMessage), viewModel.nameStateFlow.value)

        // The server refuses a blank name too, with the field's own message.
        viewModel.setName(" ")
        settle()
        val refused = viewModel.nameStateFlow.value as EditFieldState.EditFieldInvalid
        assertTrue(refused.message is ErrorMessage.FieldMessage)
        assertEquals("Teszt Elek", (viewModel.profileStateFlow.value as ProfileState.Success).user.displayName)

        viewModel.setName("Új Név")
        settle()
        assertEquals(EditState.BackPending, viewModel.formStateFlow.value)
        assertEquals("Új Név", (viewModel(500001).profileStateFlow.value as ProfileState.Success).user.displayName)
    }

    @Test
    fun deleteGoesToTheSuccessPageOnlyWhenTheServerAgrees() {
        // The server refuses to delete a trader's account.
        val trader = viewModel(500002)
        trader.onDeleteClick()
        settle()
        assertTrue(trader.deleteFailedFlow.value)
        assertTrue(trader.formStateFlow.value != EditState.DeleteSuccessPending)

        val user = viewModel(500001)
        user.onDeleteClick()
        settle()
        assertEquals(EditState.DeleteSuccessPending, user.formStateFlow.value)
        assertTrue(server.store().account(500001) == null)
    }
}
