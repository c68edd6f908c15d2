/*
 * ApplicationComponentManager keeps the supplier and builds AppComponent2 the first time
 * generatedComponent asks for it, so every later caller shares that one instance.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.oblera.hasznaltauto.application.Hasznaltauto;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the Application (Hilt's Hilt_ application): builds AppComponent2 once, on first use,
 * and injects the application's fields before its onCreate runs.
 */
public abstract class InjectedApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * Makes the injection happen at most once per instance, however many times onCreate runs.
     */
    private boolean injected = false;

    /**
     * The supplier runs only when the component is first needed and gives the context module this
     * application.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> AppComponent2.builder().contextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(this)).build());

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the fields are set before the Application's
        // own onCreate runs. The cast needs AppComponent2 to build an AppSingletonComponent.
        if (!injected) {
            injected = true;
            ((AppSingletonComponent) generatedComponent()).injectHasznaltauto(UnsafeCasts.<Hasznaltauto>unsafeCast(this));
        }
        super.onCreate();
    }
}
