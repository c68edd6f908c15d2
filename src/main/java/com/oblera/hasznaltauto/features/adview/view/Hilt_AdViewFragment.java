/*
 * Base fragment that connects AdViewFragment to Hilt. On attach it wraps the host context in a
 * component-aware ContextWrapper and injects members once through the component cast to
 * AdViewFragmentInjector. getContext and onGetLayoutInflater both hand out such wrappers, so
 * lookups from this fragment and its inflated views reach the fragment's component. The component
 * manager is built lazily under a double-checked lock, and attaching again to a different activity
 * fails a state check.
 */
package com.oblera.hasznaltauto.features.adview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AdViewFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built once from the host context by initComponentContext and then reused; getContext returns
     * this wrapper instead of the raw host context.
     */
    private ContextWrapper componentContext;

    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read once when the wrapper
     * is built; when true, getContext keeps returning the wrapper even after the host context is
     * gone.
     */
    private boolean hasHiltContext;

    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_AdViewFragment() {
        super();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field, so concurrent first calls still end up
        // with a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false this returns null, like a detached fragment;
        // otherwise it returns the cached wrapper, building it on the first call.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectMembers() {
        // Both onAttach overloads call this, so the flag keeps injection to a single call per
        // fragment instance.
        if (!injected) {
            injected = true;
            ((AdViewFragmentInjector) generatedComponent()).injectFragment((AdViewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated by this fragment resolve
        // its component.
        return superInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach must point to this same activity; otherwise
        // checkState throws with the retained-fragment message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }
}
