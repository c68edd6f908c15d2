package com.oblera.hasznaltauto.network;

/**
 * Provides the BODY-level logging interceptor from the module.
 */
public abstract class LoggingInterceptorProvider implements l9.d_2 {
    public static Ga.a_2 provideLoggingInterceptor(NetworkModule module) {
        return l9.c_2.d(module.createLoggingInterceptor());
    }
}
