package com.oblera.hasznaltauto.network;

import sa.z_2;

/**
 * Provides the client built by NetworkModule.createOkHttpClient.
 */
public abstract class OkHttpClientProvider implements l9.d_2 {
    public static z_2 provideOkHttpClient(NetworkModule module, Ga.a_2 logging) {
        return l9.c_2.d(module.createOkHttpClient(logging));
    }
}
