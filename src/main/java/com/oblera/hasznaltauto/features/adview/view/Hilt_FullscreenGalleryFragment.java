/*
 * Base fragment that connects FullscreenGalleryFragment to Hilt. When attached, it wraps the host
 * context in a ContextWrapper tied to the fragment's component and injects members once through
 * the component cast to FullscreenGalleryFragmentInjector. That wrapper is what getContext
 * returns, and onGetLayoutInflater clones its inflater with a similar wrapper, so inflated views
 * see the same component. The component manager is created lazily under a double-checked lock, and
 * reattaching to another activity is rejected by a state check.
 */
package com.oblera.hasznaltauto.features.adview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_FullscreenGalleryFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Made once by initComponentContext from the host context and cached; getContext hands this
     * out in place of the raw context.
     */
    private ContextWrapper componentContext;

    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled as read when the wrapper is
     * built; if true, getContext still returns the cached wrapper once the host context is null.
     */
    private boolean hasHiltContext;

    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_FullscreenGalleryFragment() {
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
        // The unlocked check avoids locking after creation, and the re-check under componentLock
        // prevents two threads from each building a manager.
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
        // No host context plus a false flag yields null, matching a detached fragment; every other
        // case returns the wrapper, created on first use.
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
        // Reached from both onAttach overloads, so this flag limits injection to one call per
        // instance.
        if (!injected) {
            injected = true;
            ((FullscreenGalleryFragmentInjector) generatedComponent()).injectFragment((FullscreenGalleryFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
        // The cloned inflater carries a component-aware context, so views it inflates can reach
        // this fragment's component.
        return superInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // If a wrapper already exists from an earlier attach, it must belong to this activity, or
        // checkState throws with the retained-fragment message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }
}
