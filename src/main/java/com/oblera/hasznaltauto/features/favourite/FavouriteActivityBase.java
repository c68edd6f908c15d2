/*
 * Superclass of FavouriteListActivity that wires it into Hilt. The constructor registers a
 * listener so inject runs once the activity's context is available. onCreate then obtains the
 * SavedStateHandleHolder, and onDestroy clears it. The lazily built component manager backs
 * generatedComponent, inject and the holder lookup.
 */
package com.oblera.hasznaltauto.features.favourite;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import di.FavouriteActivityComponent;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.navigation.BaseNavigationActivity;

public abstract class FavouriteActivityBase extends BaseNavigationActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation in componentManager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder savedStateHolder;
    /**
     * Guards inject so repeated context-available callbacks inject at most once.
     */
    private boolean injected = false;

    FavouriteActivityBase() {
        // Done in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                FavouriteActivityBase.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // Skipped when the application is not a component manager, which leaves savedStateHolder
        // null; onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder b = componentManager().getSavedStateHandleHolder();
            this.savedStateHolder = b;
            // An invalid holder is given the activity's default view model creation extras.
            if (b.isInvalid()) {
                this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Wraps the default factory so Hilt view models can be created, delegating the rest to it.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The cast to FavouriteListActivity means this class works only as that activity's
            // superclass.
            this.injected = true;
            ((FavouriteActivityComponent) generatedComponent()).injectFavouriteListActivity((FavouriteListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHolder();
    }

    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activitySavedStateHolder = this.savedStateHolder;
        if (activitySavedStateHolder != null) {
            activitySavedStateHolder.clear();
        }
    }
}
