/*
 * Supplies each piece of the network stack to the provider classes. Gson feeds the converter
 * factory. The OkHttpClient carries a TokenAuthenticator, a RequestInterceptor and equal timeouts.
 * Retrofit combines that client and converter with an RxJava3 call adapter. The ReportApi and
 * AdApi interfaces are created from that Retrofit. Session storage and the manager are built from
 * a Context. The providers pass each result along, so the Retrofit must be created before either
 * API interface.
 */
package com.oblera.hasznaltauto.network;

import retrofit2.Retrofit;
import retrofit2.Converter;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import api.AdApi;
import api.ReportApi;
import http.RequestInterceptor;
import app.session.SessionManager2;
import com.oblera.hasznaltauto.manager.VeldanorManager;

public class NetworkModule {
    /**
     * Passed through ApiBaseUrl.resolve before use, so the effective base URL can differ from this
     * value.
     */
    private String baseUrl = "https://api.listings.example/v2/";
    /**
     * One value applied to connect, read and write separately. Each phase may take up to 15
     * seconds.
     */
    private Long timeoutSeconds = (long) 15;

    public ReportApi createAuthApi(Retrofit restAdapter) {
        return restAdapter.create(ReportApi.class);
    }

    SessionManager2 createStorage(Context context) {
        // Storage comes from SessionManager2.init rather than a constructor.
        return SessionManager2.init(context);
    }

    public AdApi createUserApi(Retrofit restAdapter) {
        return restAdapter.create(AdApi.class);
    }

    VeldanorManager createSessionManager(Context context) {
        return new VeldanorManager(context);
    }


    Converter.Factory createConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    Gson createGson() {
        return GsonSingleton.getGson();
    }

    /**
     * Protected so a subclass can change it. BODY logs headers and full request and response
     * bodies.
     */
    protected HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    /**
     * The TokenAuthenticator is created directly rather than injected, so its fields are filled
     * lazily on its first authenticate call.
     */
    public OkHttpClient createOkHttpClient(HttpLoggingInterceptor logging) {
        return new OkHttpClient.Builder()
                .authenticator(new TokenAuthenticator())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .build();
    }

    public Retrofit createRetrofit(OkHttpClient okHttpClient, Converter.Factory converterFactory) {
       // The RxJava3 adapter lets API methods return RxJava types in addition to Call. The
       // converter factory handles request and response bodies.
       return new Retrofit.Builder()
                .baseUrl(ApiBaseUrl.resolve(baseUrl))
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                // Callbacks on the main thread, as Retrofit does by default on a device; stated so
                // that every host delivers them there.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }
}
