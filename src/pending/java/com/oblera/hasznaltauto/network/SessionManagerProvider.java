package com.oblera.hasznaltauto.network;

import android.content.Context;

import com.oblera.hasznaltauto.manager.VeldanorManager;

/**
 * Despite the name, this provides an VeldanorManager built from the context.
 */
public abstract class SessionManagerProvider implements l9.d_2 {
    public static VeldanorManager provideSessionManager(NetworkModule module, Context context) {
        return l9.c_2.d(module.createSessionManager(context));
    }
}
