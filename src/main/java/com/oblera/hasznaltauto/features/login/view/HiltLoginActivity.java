/*
 * Gives LoginActivity its dependency injection through Hilt's runtime managers. The constructor
 * registers a listener that injects once the context is available. The lazily built
 * ActivityComponentManager supplies the component, which is cast to LoginActivityInjector to fill
 * LoginActivity's fields. After super.onCreate, the saved-state handle holder is taken from the
 * same manager and given the default view-model creation extras; onDestroy clears it. View models
 * come from Hilt's activity factory wrapping the default one.
 */
package com.oblera.hasznaltauto.features.login.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.login.di.LoginActivityInjector;
import app.navigation.BaseAccountAuthenticatorActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LoginActivity (written like the other Hilt_ bases, on the hilt-android runtime):
 * injects when a context becomes available and manages saved-state handles; the account-authenticator
 * result handling comes from BaseAccountAuthenticatorActivity.
 */
public abstract class HiltLoginActivity extends BaseAccountAuthenticatorActivity implements GeneratedComponentManager<Object> {
    /**
     * Stays null when the application is no GeneratedComponentManager, which is why onDestroy
     * checks it.
     */
    private SavedStateHandleHolder savedStateHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injector is called, so an injection that throws is not tried again.
     */
    private boolean injected = false;

    HiltLoginActivity() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection happens as soon as the activity has a context
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }

        });
    }

    private void initSavedStateHolder() {
        // The holder is set up only when the application exposes a generated component.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder is invalid, so a valid holder keeps its
            // existing extras.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag stops a second injection if the listener fires again.
        if (!injected) {
            injected = true;

            // Both casts assume this object is a LoginActivity and that the component implements
            // LoginActivityInjector.
            LoginActivityInjector injector = (LoginActivityInjector) generatedComponent();
            LoginActivity activity = (LoginActivity) UnsafeCasts.unsafeCast(this);
            injector.injectActivity(activity);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt view models and passes any other to the factory the
        // superclass would have used.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the application object and the view-model creation
        // extras can be read.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initSavedStateHolder found no component manager on
        // the application.
        if (this.savedStateHolder != null) {
            this.savedStateHolder.clear();
        }
    }
}
