package com.oblera.hasznaltauto.network;

import Qa.F_2;

import api.AdApi;

/**
 * Provides AdApi from the given rest adapter.
 */
public abstract class UserApiProvider implements l9.d_2 {
    public static AdApi provideUserApi(NetworkModule module, F_2 restAdapter) {
        return l9.c_2.d(module.createUserApi(restAdapter));
    }
}
