/*
 * Superclass of ComparisonFragment that wires it into Hilt. On attach it wraps the host context
 * and then has the fragment component inject the fragment through ComparisonFragmentComponent. The
 * component manager is built lazily under componentLock and serves both generatedComponent and
 * inject. The context wrapper is shared by getContext and both onAttach overloads, and the
 * inflater gets its own wrapper. Whichever onAttach overload runs second changes nothing, because
 * initContext and the injected flag already hold.
 */
package com.oblera.hasznaltauto.features.comparison.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ComparisonFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hiltContextFlag;
    /**
     * Set before injecting, so repeated onAttach calls inject at most once.
     */
    private boolean injected = false;

    Hilt_ComparisonFragment() {
    }

    private void initContext() {
        // Builds the wrapper only once; the flag is captured at the same moment, so a true flag
        // implies a non-null wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public Context getContext() {
        // After detach, returns null unless the flag recorded at first attach was true, in which
        // case the cached wrapper is still returned.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    /**
     * Wraps the default factory so Hilt view models can be created, with the default factory as
     * the delegate for the rest.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ComparisonFragmentComponent) generatedComponent()).injectComparisonFragment((ComparisonFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper holding this fragment, so views inflated through it
        // see the fragment in their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // meaning the same instance was attached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
