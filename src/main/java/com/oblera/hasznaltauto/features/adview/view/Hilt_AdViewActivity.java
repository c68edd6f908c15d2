/*
 * Base activity that connects AdViewActivity to Hilt. A listener added in the constructor injects
 * the activity's members once its context becomes available, through the generated component cast
 * to AdViewActivityInjector. The component manager is built lazily under a double-checked lock and
 * is shared by generatedComponent and initViewModelExtras. In onCreate a SavedStateHandleHolder is
 * filled with the default creation extras when the application is a Hilt component holder, and
 * onDestroy clears it; view models come from Hilt's factory wrapping the default one.
 */
package com.oblera.hasznaltauto.features.adview.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AdViewActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on first use by getComponentManager; volatile so the unlocked read in the
     * double-checked lock sees a fully built manager from any thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set in onCreate only when the application is a Hilt component holder; it stays null
     * otherwise, which is why onDestroy checks it before clearing.
     */
    private SavedStateHandleHolder viewModelHelper;

    /**
     * Guards injectMembers so the component injects this activity at most once, even if the
     * context listener fires again.
     */
    private boolean injected = false;

    Hilt_AdViewActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private void initViewModelExtras() {
        // Only a Hilt application can supply the holder; an invalid holder gets the default
        // creation extras so view models that need a SavedStateHandle can be built.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            viewModelHelper = getComponentManager().getSavedStateHandleHolder();
            if (viewModelHelper.isInvalid()) {
                viewModelHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The first unlocked check skips the lock once the manager exists; the second check inside
        // the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((AdViewActivityInjector) generatedComponent()).injectActivity((AdViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models requested here can be created by
        // the component and fall back to the default otherwise.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelHelper != null) {
            viewModelHelper.clear();
        }
    }
}
