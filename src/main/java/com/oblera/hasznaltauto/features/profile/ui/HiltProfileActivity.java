/*
 * Base activity for the profile screen that hooks Hilt injection into the AppCompat lifecycle. A
 * context-available listener added in the constructor injects members once, through
 * ProfileActivityInjector and the component from a lazily built ActivityComponentManager. After
 * super.onCreate, the manager's SavedStateHandleHolder is kept when the application is a component
 * manager, and onDestroy clears it. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.oblera.hasznaltauto.features.profile.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import profileinjection.ProfileActivityInjector;

public abstract class HiltProfileActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder savedStateHandleHolder;

    private volatile ActivityComponentManager _componentManager;

    private final Object _componentManagerLock;
    private boolean injected;

    HiltProfileActivity(final int contentLayoutId) {
        super(contentLayoutId);
        this._componentManagerLock = new Object();
        this.injected = false;
        // Registered before onCreate because ComponentActivity dispatches it at the start of
        // super.onCreate. Injected members are therefore ready for code after super.onCreate.
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                HiltProfileActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandles() {
        // When the application is not a component manager, the holder stays null and onDestroy
        // skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            final SavedStateHandleHolder savedStateHolder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHolder;
            // An invalid holder is given the default ViewModel creation extras before any
            // saved-state handle is built.
            if (savedStateHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager componentManager() {
        if (this._componentManager == null) {
            synchronized (this._componentManagerLock) {
                // The check is repeated under the lock so two threads cannot both create a
                // manager. Volatile makes the unlocked first read see a fully built one.
                if (this._componentManager == null) {
                    this._componentManager = this.createComponentManager();
                }
            }
        }
        return this._componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against a second injection of the same instance if the listener runs again.
        if (!this.injected) {
            this.injected = true;
            ((ProfileActivityInjector) this.generatedComponent()).injectProfileActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
