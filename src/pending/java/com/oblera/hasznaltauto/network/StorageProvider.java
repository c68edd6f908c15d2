package com.oblera.hasznaltauto.network;

import android.content.Context;

import app.session.SessionManager2;

/**
 * Provides SessionManager2 initialised with the given context.
 */
public abstract class StorageProvider implements l9.d_2 {
    public static SessionManager2 provideStorage(NetworkModule module, Context context) {
        return l9.c_2.d(module.createStorage(context));
    }
}
