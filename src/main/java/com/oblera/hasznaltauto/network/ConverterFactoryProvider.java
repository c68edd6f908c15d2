/*
 * Static factory that wraps NetworkModule.createConverterFactory with the given Gson and fails
 * fast on a null result.
 */
package com.oblera.hasznaltauto.network;

import com.google.gson.Gson;

public abstract class ConverterFactoryProvider implements dagger.internal.Factory {
    public static retrofit2.Converter.Factory provideConverterFactory(NetworkModule module, Gson gson) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createConverterFactory(gson));
    }
}
