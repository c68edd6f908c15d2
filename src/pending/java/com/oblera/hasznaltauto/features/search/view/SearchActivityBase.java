package com.oblera.hasznaltauto.features.search.view;

import app.navigation.BaseNavigationActivity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import i9.a_2;
import i9.g_2;

import searchinjection.SearchActivityInjector;

/**
 * Base that gives the search activity one lazily created component holder and injects its fields
 * once, as soon as a context is available.
 */
public abstract class SearchActivityBase extends BaseNavigationActivity implements k9.b_2 {

    private g_2 lifecycleHolder;

    private volatile a_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against a second injection; the context listener may fire more than once over the
     * activity's life.
     */
    private boolean injectionDone = false;

    SearchActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // Registered in the constructor so injection runs before onCreate, ahead of any use of
        // injected fields.
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Runs only when the application itself implements the same interface; otherwise the holder
     * stays null and onDestroy skips it.
     */
    private void setupViewModelExtras() {
        if (getApplication() instanceof k9.b_2) {
            lifecycleHolder = getComponentManager().b();
            if (lifecycleHolder.b()) {
                lifecycleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object F() {
        return getComponentManager().F();
    }

    /**
     * Double-checked locking: the volatile field plus the lock make concurrent first calls create
     * exactly one holder.
     */
    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectOnce() {
        if (!injectionDone) {
            injectionDone = true;
            ((SearchActivityInjector) F()).injectSearchActivity((SearchActivity) k9.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lifecycleHolder != null) {
            lifecycleHolder.a();
        }
    }
}
