package com.oblera.hasznaltauto.network;

import com.google.gson.Gson;

/**
 * Supplies the converter built from the given Gson instance.
 */
public abstract class ConverterFactoryProvider implements l9.d_2 {
    public static Qa.h_2.a_2 provideConverterFactory(NetworkModule module, Gson gson) {
        return l9.c_2.d(module.createConverterFactory(gson));
    }
}
