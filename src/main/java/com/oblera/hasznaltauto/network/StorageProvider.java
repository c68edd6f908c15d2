/*
 * Static factory that obtains SessionManager2 from NetworkModule.createStorage for a context and
 * throws on null.
 */
package com.oblera.hasznaltauto.network;

import android.content.Context;

import app.session.SessionManager2;

public abstract class StorageProvider implements dagger.internal.Factory {
    public static SessionManager2 provideStorage(NetworkModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createStorage(context));
    }
}
