/*
 * Static factory that returns NetworkModule.createGson's instance and throws when it is null.
 */
package com.oblera.hasznaltauto.network;

import com.google.gson.Gson;

public abstract class GsonProvider implements dagger.internal.Factory {
    public static Gson provideGson(NetworkModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createGson());
    }
}
