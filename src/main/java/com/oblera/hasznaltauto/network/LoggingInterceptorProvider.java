/*
 * Static factory that returns NetworkModule.createLoggingInterceptor's result and throws on null.
 */
package com.oblera.hasznaltauto.network;

public abstract class LoggingInterceptorProvider implements dagger.internal.Factory {
    public static okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLoggingInterceptor());
    }
}
