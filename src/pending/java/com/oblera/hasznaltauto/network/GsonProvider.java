package com.oblera.hasznaltauto.network;

import com.google.gson.Gson;

/**
 * Provides the shared Gson from GsonSingleton.
 */
public abstract class GsonProvider implements l9.d_2 {
    public static Gson provideGson(NetworkModule module) {
        return l9.c_2.d(module.createGson());
    }
}
