/*
 * Injects an activity from the application's Hilt component. A context-available listener,
 * registered in the constructor, asks the component manager for the activity component and injects
 * the activity once. onCreate then takes the saved-state holder from that same manager, and
 * onDestroy clears it. The manager is built lazily under a lock, so injection, generatedComponent
 * and the saved-state setup all share one instance. View models are created through Hilt's
 * activity factory.
 */
package com.oblera.hasznaltauto.application;

import app.di.ActivityComponent;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Lock used for lazy initialization of the component manager.
     */
    private final Object componentLock = new Object();

    /**
     * Volatile is needed for the double-checked locking in getComponentManager. Without it,
     * another thread could see a reference to a manager that is only partly built.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private SavedStateHandleHolder componentManager;
    /**
     * Guards injectOnce, so repeated context callbacks inject no more than once per activity
     * instance.
     */
    private boolean injected = false;

    /**
     * Registering here puts the listener in place before the activity dispatches context
     * availability during onCreate. Injected fields are therefore set before a subclass's code
     * after super.onCreate runs.
     */
    InjectedActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectedActivity.this.injectOnce();
            }
        });
    }

    /**
     * When the application is not a GeneratedComponentManager, componentManager stays null and
     * onDestroy skips clearing it.
     */
    private void injectComponents() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // Get saved state holder.
            componentManager = getComponentManager().getSavedStateHandleHolder();

            // Extras are supplied only while the holder reports itself invalid.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids taking the lock once the manager exists. The second check stops
        // two threads that both saw null from creating two managers.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Subclasses may override this to supply their own manager. It is called at most once, from
     * getComponentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) generatedComponent();
            component.inject(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply view models with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        injectComponents();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when injectComponents skipped the holder, because the application was not a
        // component manager.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
