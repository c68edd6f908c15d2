package com.oblera.hasznaltauto.features.favourite;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import di.FavouriteActivityComponent;
import i9.a_2;
import i9.g_2;
import app.navigation.BaseNavigationActivity;

/**
 * Base for the favourites activity: injects on context availability and owns the saved-state
 * holder.
 */
public abstract class FavouriteActivityBase extends BaseNavigationActivity implements k9.b_2 {
    private volatile a_2 componentManager;
    private final Object componentLock = new Object();
    private g_2 savedStateHolder;
    private boolean injected = false;

    FavouriteActivityBase() {
        // Registered in the constructor so injection runs before onCreate code in subclasses.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new f.b_2() {
            public void a(Context context) {
                FavouriteActivityBase.this.inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // Only set up when the application hosts components; otherwise the holder stays null.
        if (getApplication() instanceof k9.b_2) {
            g_2 b = componentManager().b();
            this.savedStateHolder = b;
            // Creation extras are passed only when the holder reports it needs them.
            if (b.b()) {
                this.savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object F() {
        return componentManager().F();
    }

    /**
     * Double-checked locking: one manager per activity even under concurrent calls.
     */
    public final a_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guard keeps injection to a single run per instance.
        if (!this.injected) {
            this.injected = true;
            ((FavouriteActivityComponent) F()).injectActivity((FavouriteListActivity) k9.d_2.a(this));
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHolder();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a component host; skip clearing then.
        g_2 activitySavedStateHolder = this.savedStateHolder;
        if (activitySavedStateHolder != null) {
            activitySavedStateHolder.a();
        }
    }
}
