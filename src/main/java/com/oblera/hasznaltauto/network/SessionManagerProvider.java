package com.oblera.hasznaltauto.network;

import android.content.Context;

import com.oblera.hasznaltauto.manager.VeldanorManager;

/**
 * Despite the name, this provides an VeldanorManager built from the context.
 */
public abstract class SessionManagerProvider implements dagger.internal.Factory {
    public static VeldanorManager provideSessionManager(NetworkModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSessionManager(context));
    }
}
