/*
 * Superclass of SelectionFragment that connects it to Hilt. When attached, it wraps the host
 * context and then injects the fragment through SelectionFragmentComponent. One component manager,
 * lazily created under componentLock, serves generatedComponent and inject. getContext and both
 * onAttach overloads share the context wrapper, and the layout inflater receives a separate one.
 * The second onAttach overload to run is a no-op because the wrapper and the injected flag are
 * already in place.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection;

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

public abstract class Hilt_SelectionFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the first, unlocked null check in componentManager reads a complete manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hiltContextFlag;
    /**
     * Set ahead of the injection call so later onAttach calls skip it.
     */
    private boolean injected = false;

    Hilt_SelectionFragment() {
    }

    private void initContext() {
        // Runs only on the first call; the flag is read at the same time, so a true flag
        // guarantees a wrapper.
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
        // With no base context, returns null unless the flag from first attach was true, in which
        // case the old wrapper is returned.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Puts the default factory behind Hilt's factory as the delegate for view models Hilt does
        // not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SelectionFragmentComponent) generatedComponent()).injectSelectionFragment((SelectionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper holding this fragment, so inflated views find the
        // fragment in their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when the stored wrapper points at a different activity than
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
