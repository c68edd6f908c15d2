package com.oblera.hasznaltauto.network;

import Qa.F_2;

import sa.z_2;

/**
 * Combines the client and converter into the rest adapter.
 */
public abstract class RetrofitProvider implements l9.d_2 {
    public static F_2 provideRetrofit(NetworkModule module, z_2 okHttpClient, Qa.h_2.a_2 converterFactory) {
        return l9.c_2.d(module.createRetrofit(okHttpClient, converterFactory));
    }
}
