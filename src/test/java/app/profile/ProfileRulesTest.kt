/*
 * Builds the profile view model over real use cases, the app's repository and a Retrofit ReportApi
 * aimed at an in-process stub server. Each rule is therefore checked against what the server
 * actually stores. Main is swapped for a test dispatcher before the server starts and restored
 * after it stops, so the view model's coroutines advance only when settle runs. Every request
 * carries a bearer token issued for one account id, so each view model acts as that account.
 * Building a second view model for the same id re-reads the profile from the server.
 */
package app.profile

import app.forms.state.EditFieldState
import api.ReportApi
import app.network.error.ErrorMapper
import app.user.data.UserRepositoryImpl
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
import com.oblera.hasznaltauto.features.profile.ui.pages.profile.ProfileState
import com.oblera.hasznaltauto.network.GsonSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import mapper.UserMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.StubServer
import android.content.Intent

/**
 * J29/J30 rules through the profile view model and its use cases against the stub server: an empty
 * display name is refused with its error, a saved name comes back from the server, and delete
 * reaches the success page only when the server agrees (the app's UserRepositoryImpl over api.ReportApi).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    /**
     * With a standard dispatcher, launched coroutines wait in a queue until the scheduler is
     * advanced, so nothing runs before settle.
     */
    private val dispatcher = StandardTestDispatcher()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
        // Port 0 lets the server pick a free port, which is read back through baseUrl.
        server = StubServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
        Dispatchers.resetMain()
    }

    private fun viewModel(accountId: Long): ProfileViewModel {
        // Takes the first of the tokens the stub issues for the account.
        val token = server.tokens().issue(accountId)[0]
        // The interceptor adds the account's bearer token to every request, which is how the
        // server tells the accounts apart.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        // Request and response bodies go through the app's Gson configuration, so field names and
        // types are read the same way the app reads them.
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonSingleton.getGson()))
            .build().create(ReportApi::class.java)
        val repository = UserRepositoryImpl(api, ErrorMapper(), UserMapper())
        // The trailing lambda returns an empty Intent whatever its three arguments are. Settle
        // runs right after construction so the initial profile load has finished before a test
        // reads any state.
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
        // Fifty rounds of advancing the queue and sleeping 20 ms give roughly a second for a reply
        // from the server's threads to resume a coroutine, which the next round then runs.
        repeat(50) {
            dispatcher.scheduler.advanceUntilIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun emptyNameIsRefusedAndASavedNameComesBackFromTheServer() {
        val viewModel = viewModel(500001)
        viewModel.onNameChange("")
        // A blank name is refused locally and at once, with no settle and no request needed.
        assertEquals(EditFieldState.EditFieldInvalid(ErrorMessage.BlankMessage), viewModel.nameStateFlow.value)

        // The server refuses a blank name too, with the field's own message.
        viewModel.setName(" ")
        settle()
        // The cast fails the test if the server's refusal left the field in any state other than
        // invalid.
        val refused = viewModel.nameStateFlow.value as EditFieldState.EditFieldInvalid
        assertTrue(refused.message is ErrorMessage.FieldMessage)
        // The refused name was not stored, so the profile still shows the account's existing
        // display name.
        assertEquals("Teszt Elek", (viewModel.profileStateFlow.value as ProfileState.Success).user.displayName)

        viewModel.setName("Új Név")
        settle()
        assertEquals(EditState.BackPending, viewModel.formStateFlow.value)
        // A fresh view model for the same account loads from the server, showing the name was
        // saved there and not only in memory.
        assertEquals("Új Név", (viewModel(500001).profileStateFlow.value as ProfileState.Success).user.displayName)
    }

    @Test
    fun deleteGoesToTheSuccessPageOnlyWhenTheServerAgrees() {
        // The server refuses to delete a trader's account.
        val trader = viewModel(500002)
        trader.onDeleteClick()
        settle()
        // A refusal raises the failure flag and keeps the form away from the success page.
        assertTrue(trader.deleteFailedFlow.value)
        assertTrue(trader.formStateFlow.value != EditState.DeleteSuccessPending)

        val user = viewModel(500001)
        user.onDeleteClick()
        settle()
        assertEquals(EditState.DeleteSuccessPending, user.formStateFlow.value)
        // The account is gone from the server's store, not merely hidden by the view model.
        assertTrue(server.store().account(500001) == null)
    }
}
