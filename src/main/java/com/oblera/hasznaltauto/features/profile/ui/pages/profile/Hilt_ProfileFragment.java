/*
 * Base class that ProfileFragment extends to get its fields filled by Hilt. On attach it wraps the
 * host context in a component-aware wrapper, then casts the lazily built component to
 * ProfileFragmentInjector and injects this instance once. getContext, onGetLayoutInflater and the
 * default ViewModel factory each hand out Hilt-aware versions, so views and view models made from
 * this fragment reach the same component. The component manager is shared by double-checked
 * locking, and the wrapper, once built, is kept for the rest of the fragment's life.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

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

public abstract class Hilt_ProfileFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext and never replaced, so later attaches and getContext calls reuse
     * the first wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Read only when the wrapper is first built; when true, getContext falls through and returns
     * the wrapper even after the fragment loses its context.
     */
    private boolean getContextFixDisabled;
    /**
     * volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Not reset anywhere, so a fragment instance is injected at most once however often it is
     * attached.
     */
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    Hilt_ProfileFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager()
                .generatedComponent();
    }

    /**
     * The outer null check skips the lock on every call after the first, and the inner check stops
     * two racing threads from each creating a manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Hook that getComponentManager calls at most once; a subclass may override it to supply
     * another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Without an attached context there is nothing to wrap, unless the fix is turned off
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        // When attached but onAttach has not yet run, the wrapper is built here on demand, so
        // callers get the wrapper rather than the raw context.
        this.initContext();
        return this.componentContext;
    }

    /**
     * The wrapper and the fix flag are set together, so the flag keeps the value read from the
     * first context.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectFragment() {
        // Dependencies are injected only once
        if (!this.injected) {
            // Set before injecting, so a call that re-enters injectFragment during injection does
            // nothing.
            this.injected = true;
            ((ProfileFragmentInjector) this.generatedComponent()).injectProfileFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so super.getContext() is non-null when initContext wraps it, and
        // injection comes last because it needs the component.
        super.onAttach(context);
        this.initContext();
        this.injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater in a wrapped context lets views inflated by this fragment reach the
        // component too.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when a wrapper from an earlier attach belongs to another activity; when an
        // AndroidX fragment attaches, onAttach(Context) also calls this overload, and the injected
        // flag plus the null check in initContext make the second pass a no-op.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFragment();
    }
}
