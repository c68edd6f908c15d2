/*
 * Static factory that builds the client via NetworkModule.createOkHttpClient and throws if the
 * result is null.
 */
package com.oblera.hasznaltauto.network;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientProvider implements dagger.internal.Factory {
    public static OkHttpClient provideOkHttpClient(NetworkModule module, okhttp3.logging.HttpLoggingInterceptor logging) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createOkHttpClient(logging));
    }
}
