package com.oblera.hasznaltauto.network;

import Qa.F_2;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import sa.z_2;
import api.AdApi;
import api.ReportApi;
import http.RequestInterceptor;
import app.session.SessionManager2;
import com.oblera.hasznaltauto.manager.VeldanorManager;

public class NetworkModule {
    private String baseUrl = "https://api.listings.example/v2/";
    /**
     * One value is shared by the connect, read and write timeouts set in createOkHttpClient.
     */
    private Long timeoutSeconds = (long) 15;

    public ReportApi createAuthApi(F_2 restAdapter) {
        return restAdapter.b(ReportApi.class);
    }

    SessionManager2 createStorage(Context context) {
        return SessionManager2.init(context);
    }

    public AdApi createUserApi(F_2 restAdapter) {
        return restAdapter.b(AdApi.class);
    }

    VeldanorManager createSessionManager(Context context) {
        return new VeldanorManager(context);
    }


    Qa.h_2.a_2 createConverterFactory(Gson gson) {
        return Sa.a_2.f(gson);
    }

    Gson createGson() {
        return GsonSingleton.getGson();
    }

    /**
     * BODY level logs full request and response bodies.
     */
    protected Ga.a_2 createLoggingInterceptor() {
        Ga.a_2 logging = new Ga.a_2();
        logging.d(Ga.a_2.a_3.BODY);
        return logging;
    }

    /**
     * The logging argument is not added to the client; only TokenAuthenticator and
     * RequestInterceptor are attached.
     */
    public z_2 createOkHttpClient(Ga.a_2 logging) {
        return new z_2.a_2()
                .b(new TokenAuthenticator())
                .e(timeoutSeconds, TimeUnit.SECONDS)
                .J(timeoutSeconds, TimeUnit.SECONDS)
                .K(timeoutSeconds, TimeUnit.SECONDS)
                .a(new RequestInterceptor())
                .c();
    }

    /**
     * The base URL ends with a slash, so relative endpoint paths resolve beneath it.
     */
    public F_2 createRetrofit(z_2 okHttpClient, Qa.h_2.a_2 converterFactory) {
       return new F_2.b_2()
                .c(baseUrl)
                .g(okHttpClient)
                .b(converterFactory)
                .a(Ra.g_2.d())
                .e();
    }
}
