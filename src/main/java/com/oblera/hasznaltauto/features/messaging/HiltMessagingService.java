/*
 * Gives MessagingService its injected fields. The component comes from a ServiceComponentManager,
 * built at most once under componentLock, and is cast to MessagingService_GeneratedInjector. Only
 * the first inject call does anything, so later calls leave the fields as they are.
 */
package com.oblera.hasznaltauto.features.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MessagingService (written like the other Hilt_ bases, on the hilt-android runtime):
 * the service component is built from the application's and injects the service once, in onCreate
 * before the Firebase service starts.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        // Swapping these two lines would run the Firebase service's own onCreate before the fields
        // are set.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking on a volatile field gives a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        // Overridable so a subclass can supply another manager; getComponentManager calls it at
        // most once.
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the cast, so a failed cast or injection is not retried on a
            // later call.
            injected = true;
            ((MessagingService_GeneratedInjector) generatedComponent())
                .injectMessagingService(UnsafeCasts.<MessagingService>unsafeCast(this));
        }
    }
}
