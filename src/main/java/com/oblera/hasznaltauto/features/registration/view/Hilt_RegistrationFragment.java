/*
 * Base class that RegistrationFragment extends to receive its dependencies from Hilt. Attaching
 * wraps the host context, then casts the fragment component to RegistrationFragmentInjector and
 * injects this instance exactly once. getContext, the layout inflater and the default ViewModel
 * factory are all replaced with versions tied to that component, so anything created from this
 * fragment sees the same bindings. The manager is created on first use under a lock and published
 * through a volatile field.
 */
package com.oblera.hasznaltauto.features.registration.view;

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

public abstract class Hilt_RegistrationFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by initContext and kept, so a fragment that is detached and reattached keeps its
     * first wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Taken from the first attached context; when true, getContext still returns the wrapper after
     * the fragment is detached.
     */
    private boolean getContextFixDisabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Never cleared, so injection happens at most once per instance.
     */
    private boolean injected = false;

    /**
     * Package-private constructors, so only subclasses in this package can extend the class.
     */
    Hilt_RegistrationFragment() {
    }

    /**
     * Forwards the layout id to Fragment, which inflates it as the fragment's view.
     */
    Hilt_RegistrationFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the first check avoids locking once the manager exists, the second
     * prevents a duplicate when two threads race.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled yields null, as Fragment itself would; otherwise the
        // wrapper is built on demand and returned.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    private void initContext() {
        // The fix flag is read only together with the first wrapper and keeps that value
        // afterwards.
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
        if (!this.injected) {
            // Flag set before the call, so re-entering injectFragment while injection runs does
            // nothing.
            this.injected = true;

            RegistrationFragmentInjector injector = (RegistrationFragmentInjector) this.generatedComponent();
            RegistrationFragment fragment = (RegistrationFragment) UnsafeCasts.unsafeCast(this);
            injector.injectRegistrationFragment(fragment);
        }

    }

    @Override
    public void onAttach(Context context) {
        // super first, so super.getContext() is non-null when initContext wraps it; injection
        // needs the component and comes last.
        super.onAttach(context);
        this.initContext();
        this.injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapped context, so inflated views can reach the
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        boolean sameActivity;
        // A first attach has no wrapper yet and passes; a later attach passes only if the
        // wrapper's activity is this same activity.
        if (context != null && FragmentComponentManager.findActivity(context) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // When onAttach(Context) runs this overload as well, these two calls do nothing the second
        // time.
        this.initContext();
        this.injectFragment();
    }
}
