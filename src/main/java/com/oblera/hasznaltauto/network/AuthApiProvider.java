/*
 * Static factory that builds the ReportApi through NetworkModule.createAuthApi and throws if that
 * method returns null.
 */
package com.oblera.hasznaltauto.network;

import retrofit2.Retrofit;

import api.ReportApi;

public abstract class AuthApiProvider implements dagger.internal.Factory {
    public static ReportApi provideAuthApi(NetworkModule module, Retrofit restAdapter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createAuthApi(restAdapter));
    }
}
