/*
 * Checks where CheckViewModel routes after asking the stub server whether posting is allowed. Each
 * case builds its own Retrofit client with a bearer token for an account and, optionally, an old
 * app version in the query. That client drives a fresh repository and view model. ask() runs the
 * check and idles the main looper, so the state and destination are set before they are compared.
 */
package calvovia

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.AdApi
import calvovia.form.CalvoViaRepository
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.check.BooleanCheckResult
import com.oblera.hasznaltauto.features.calvovia.steps.check.CheckFailed
import com.oblera.hasznaltauto.features.calvovia.steps.check.CheckPassed
import com.oblera.hasznaltauto.features.calvovia.steps.check.CheckViewModel
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.network.ApiBaseUrl
import com.oblera.hasznaltauto.network.GsonSingleton
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.StubServer

/**
 * J39: the posting check routes by the stub server's answer (calvovia.json: partner accounts,
 * the lowest app version allowed; only "szemelyauto" may be posted).
 */
@RunWith(RobolectricTestRunner::class)
class CheckRoutingTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start(0)
        // The server's base URL is stored under ApiBaseUrl.PROPERTY for the clients built in
        // viewModel() and is cleared in tearDown.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** A view model for the account; appVersion, when given, is sent the way an old app would. */
    private fun viewModel(accountId: Long, appVersion: Int? = null): CheckViewModel {
        // Uses the first token issued for the account.
        val token = server.tokens().issue(accountId)[0]
        val client = OkHttpClient.Builder().addInterceptor {
            // Adds the version query parameter only when appVersion is given; the bearer header
            // goes on every request.
            val url = it.request().url.newBuilder().apply { if (appVersion != null) addQueryParameter("version", "$appVersion") }.build()
            it.proceed(it.request().newBuilder().url(url).header("Authorization", "Bearer $token").build())
        }.build()
        val api = Retrofit.Builder()
            .baseUrl(ApiBaseUrl.resolve(ApiBaseUrl.DEFAULT))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonSingleton.getGson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .build()
            .create(AdApi::class.java)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return CheckViewModel(CalvoViaRepository(api, LocalSettings(context), context))
    }

    /**
     * apply returns the view model itself, so a test can call ask() and read the result in one
     * expression.
     */
    private fun CheckViewModel.ask(category: String = CheckViewModel.CATEGORY) = apply {
        check(category)
        // Idling the main looper delivers the posted state before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun routesByTheServersAnswer() {
        // An appVersion of 1 is blocked even for the account that the last case allows.
        val blocked = viewModel(500001, appVersion = 1).ask()
        assertEquals(CheckFailed, blocked.state.value)
        assertEquals(R.id.calvoViaBlockedVersionFragment, blocked.destination)

        val partner = viewModel(500002).ask()
        assertEquals(CheckFailed, partner.state.value)
        assertEquals(R.id.calvoViaPartnerForbiddenFragment, partner.destination)

        // The same account is refused when it asks for "motor" instead of the default category.
        val otherCategory = viewModel(500001).ask("motor")
        assertEquals(CheckFailed, otherCategory.state.value)
        assertEquals(R.id.calvoViaIsForbiddenFragment, otherCategory.destination)

        val allowed = viewModel(500001).ask()
        assertEquals(CheckPassed, allowed.state.value)
        // Only a passing check leads on to galleryGraph.
        assertEquals(R.id.galleryGraph, allowed.destination)
    }

    @Test
    fun noAnswerLeavesTheCheckToAskAgain() {
        val vm = viewModel(500001)
        // With the server stopped the request fails. The state is BooleanCheckResult(false), not
        // CheckFailed, and no destination is checked.
        server.stop()
        vm.ask()
        assertEquals(BooleanCheckResult(false), vm.state.value)
    }
}
