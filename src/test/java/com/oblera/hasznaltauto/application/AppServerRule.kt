/*
 * A JUnit rule that starts a stub server on a free port around each test and points the API base
 * URL and ad URL system properties at it. It clears the config and session singletons both before
 * and after the test. After setup, it announces the default network to every connectivity callback
 * the application has registered. Tests then call signIn to get a logged-in session through the
 * app's own network providers, and idleUntil to wait on the main looper for asynchronous results.
 */
package com.oblera.hasznaltauto.application

import android.os.Looper
import app.session.SessionManager2
import com.oblera.hasznaltauto.manager.ConfigManager
import com.oblera.hasznaltauto.network.ApiBaseUrl
import com.oblera.hasznaltauto.network.AuthApiProvider
import com.oblera.hasznaltauto.network.ConverterFactoryProvider
import com.oblera.hasznaltauto.network.GsonProvider
import com.oblera.hasznaltauto.network.LoggingInterceptorProvider
import com.oblera.hasznaltauto.network.NetworkModule
import com.oblera.hasznaltauto.network.OkHttpClientProvider
import com.oblera.hasznaltauto.network.RetrofitProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The real application against the stub server: starts the server on a free port, points the
 * API at it, and forgets the process-wide singletons (session, configs) a previous test left.
 */
class AppServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        // Port 0 lets the server choose a free port. baseUrl() carries the chosen port, so the
        // properties can only be set after start.
        server = StubServer.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        System.setProperty("hasznaltauto.ad.url", server.baseUrl())
        reset()
        // The host's part of a device with a network: the default network is announced to the
        // callbacks the application registered at its start.
        val connectivity = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(android.net.ConnectivityManager::class.java)!!
        // activeNetwork!! requires the shadowed ConnectivityManager to report a default network.
        // Each registered callback receives it once through onAvailable.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    override fun after() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        System.clearProperty("hasznaltauto.ad.url")
        reset()
    }

    private fun reset() {
        ConfigManager.reset()
        // The private static field named instance is nulled through reflection. Passing null as
        // the receiver works only because the field is static.
        SessionManager2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Signs [email] in as the app's login does: the password grant against the stub server, the
     * tokens saved in the system account. Returns the session.
     */
    fun signIn(email: String = "teszt.elek@example.hu", password: String = "Titok123", accountId: Long = 500001L): SessionManager2 {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        val module = NetworkModule()
        // The client, Retrofit instance and AuthApi come from the same providers the app uses. The
        // call runs synchronously with execute(), and body()!! fails the test when the login
        // answers without a body.
        val client = OkHttpClientProvider.provideOkHttpClient(module, LoggingInterceptorProvider.provideLoggingInterceptor(module))
        val retrofit = RetrofitProvider.provideRetrofit(module, client, ConverterFactoryProvider.provideConverterFactory(module, GsonProvider.provideGson(module)))
        val api = AuthApiProvider.provideAuthApi(module, retrofit)
        val response = api.login(com.oblera.hasznaltauto.network.request.LoginRequest(email, password)).execute().body()!!
        return SessionManager2.init(context).apply {
            saveLogin(response, email, com.oblera.hasznaltauto.manager.account.GrantType.user, com.oblera.hasznaltauto.manager.account.LoginType.basic, accountId)
        }
    }

    /** Runs the main looper (and waits for background calls) until [condition] holds or 10 s pass. */
    fun idleUntil(condition: () -> Boolean) {
        // A screen still loading may not have the views the condition looks at yet.
        val done = { runCatching(condition).getOrDefault(false) }
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs the pending main-looper tasks and then sleeps 5 ms. The sleep lets
        // background threads post their results before the condition is checked again. The loop
        // ends as soon as the condition holds or the 10 s deadline passes.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The condition is checked once more after the loop, so a result that arrives just at the
        // deadline still passes. Otherwise the test fails with this message.
        check(done()) { "condition not reached in 10 s" }
    }
}
