/*
 * Gives the settings activity Hilt dependency injection. The pattern matches the search base, with
 * SettingsActivityInjector as the injection target. A context-available listener registered at
 * construction calls injectOnce. injectOnce builds the ActivityComponentManager lazily and then
 * injects the SettingsActivity. After super.onCreate, the manager's SavedStateHandleHolder
 * receives the view-model creation extras, and onDestroy releases it.
 */
package com.oblera.hasznaltauto.features.settings;

import app.navigation.BaseActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import settingsinjection.SettingsActivityInjector;

public abstract class SettingsActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Stays null unless the application implements GeneratedComponentManager; onDestroy only
     * clears it when it is set.
     */
    private SavedStateHandleHolder lifecycleHolder;

    /**
     * Volatile, so the publication of the manager is visible to threads that skip the synchronized
     * block.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stays true after the first injection, so later context callbacks do not inject again.
     */
    private boolean injectionDone = false;

    /**
     * The constructor is package-private, so subclasses must live in this package; the listener
     * must exist before onCreate dispatches context availability.
     */
    SettingsActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Touches the holder only when isInvalid is true, supplying this activity's default creation
     * extras.
     */
    private void setupViewModelExtras() {
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHolder = getComponentManager().getSavedStateHandleHolder();
            if (lifecycleHolder.isInvalid()) {
                lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on componentLock: at most one manager is ever created per activity
     * instance.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The unchecked cast requires the runtime instance to be a SettingsActivity.
     */
    protected void injectOnce() {
        if (!injectionDone) {
            injectionDone = true;
            ((SettingsActivityInjector) generatedComponent()).injectSettingsActivity(UnsafeCasts.<SettingsActivity>unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the manager created during injection is already available
        // to fetch the holder from.
        setupViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null holder means the application was not a component manager and there is nothing to
        // clear.
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
