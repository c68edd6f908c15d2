/*
 * Builds a standalone AdApi outside the application's graph, authenticated on the stub server as
 * accountId. It asks the server to issue tokens for that account, uses the first element of the
 * result as the bearer, and adds that bearer to every request through an interceptor.
 * createSynchronous runs each call on the subscribing thread, so tests can take results directly.
 * The async flag switches to the ordinary asynchronous adapter instead.
 */
package com.oblera.hasznaltauto.application

import api.AdApi
import com.oblera.hasznaltauto.network.ApiBaseUrl
import com.oblera.hasznaltauto.network.GsonSingleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.server.StubServer

/**
 * The app's AdApi (Gson converter, RxJava3 adapter) at ApiBaseUrl, signed in on this server as
 * [accountId]; its RxJava calls run on the caller's thread unless [async].
 */
fun StubServer.adApi(accountId: Long, async: Boolean = false): AdApi {
    val token = tokens().issue(accountId)[0]
    val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
        .build()
    return Retrofit.Builder()
        .baseUrl(ApiBaseUrl.resolve(ApiBaseUrl.DEFAULT))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonSingleton.getGson()))
        .addCallAdapterFactory(if (async) RxJava3CallAdapterFactory.create() else RxJava3CallAdapterFactory.createSynchronous())
        .build()
        .create(AdApi::class.java)
}
