/*
 * Base activity for onboarding that wires Hilt dependency injection into the AppCompat lifecycle.
 * Injection runs once, from a context-available listener registered in the constructor, through
 * the component that a lazily built ActivityComponentManager supplies. After super.onCreate, a
 * SavedStateHandleHolder is taken from that manager when the application is itself a component
 * manager, and onDestroy clears it. ViewModels from the default factory go through Hilt's activity
 * factory.
 */
package com.oblera.hasznaltauto.features.onboarding.ui;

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

import onboardinginjection.OnboardingActivityInjector;

public abstract class HiltOnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder savedStateHandleHolder;

    private volatile ActivityComponentManager _componentManager;

    private final Object _componentManagerLock;
    private boolean injected;

    HiltOnboardingActivity(final int contentLayoutId) {
        super(contentLayoutId);
        this._componentManagerLock = new Object();
        this.injected = false;
        // The listener must exist before onCreate. ComponentActivity fires it at the start of
        // super.onCreate, so members are injected before any code that follows super.onCreate.
        this.addContextListener();
    }

    private void addContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                HiltOnboardingActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandles() {
        // Skipped when the application is not a component manager, which leaves
        // savedStateHandleHolder null; onDestroy checks for that.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            final SavedStateHandleHolder savedStateHolder = this.componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHolder;
            // An invalid holder gets the default ViewModel creation extras so saved-state handles
            // can be built from them.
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
                // The second null check inside the lock stops two racing threads from both
                // creating a manager. The volatile field lets the unlocked first check see a fully
                // published one.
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
        // The flag limits injection to once per instance, even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((OnboardingActivityInjector) this.generatedComponent()).injectOnboardingActivity(UnsafeCasts.unsafeCast(this));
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
