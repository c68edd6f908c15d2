/*
 * Static factory that creates AdApi via NetworkModule.createUserApi and throws when null.
 */
package com.oblera.hasznaltauto.network;

import retrofit2.Retrofit;

import api.AdApi;

public abstract class UserApiProvider implements dagger.internal.Factory {
    public static AdApi provideUserApi(NetworkModule module, Retrofit restAdapter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createUserApi(restAdapter));
    }
}
