/*
 * Static factory that combines the client and converter factory via NetworkModule.createRetrofit,
 * throwing when the module returns null.
 */
package com.oblera.hasznaltauto.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public abstract class RetrofitProvider implements dagger.internal.Factory {
    public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient okHttpClient, retrofit2.Converter.Factory converterFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createRetrofit(okHttpClient, converterFactory));
    }
}
