/*
 * Injects DeleteAccountSuccessFragment with Hilt from inside the fragment lifecycle. Attaching
 * through either onAttach overload wraps the host context once in a component-aware
 * ContextWrapper. It then runs member injection a single time, through the component cast to
 * DeleteAccountSuccessFragmentInjector. The overridden getContext, onGetLayoutInflater and default
 * view model factory expose wrapped forms, so later lookups resolve against that same component.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.delete.success;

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


// Hilt generated base class for DeleteAccountSuccessFragment
public abstract class Hilt_DeleteAccountSuccessFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so a manager published under the lock is seen fully built by readers that skip the
     * lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before the inject call, so calls from both onAttach overloads inject only once.
     */
    private boolean injected = false;

    // ContextWrapper for Hilt-aware context
    private ContextWrapper componentContext;
    private boolean contextFixNeeded;

    /**
     * Package-private, so subclasses must live in this package.
     */
    Hilt_DeleteAccountSuccessFragment() {}

    // Initialize the context wrapper
    private void initializeComponentContext() {
        if (componentContext == null) {
            // Depends on the framework context set by super.onAttach; once built, the wrapper is
            // kept by the null check.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecking inside the lock prevents two threads that both saw null from each
                // building a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Worked case: before attach, the framework context is null and the flag is false, so null
        // is returned. After detach, the cached wrapper is returned only when the flag was read as
        // true.
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        // Both casts rely on the component implementing DeleteAccountSuccessFragmentInjector and
        // on this object being a DeleteAccountSuccessFragment.
        if (!injected) {
            injected = true;
            ((DeleteAccountSuccessFragmentInjector) generatedComponent()).inject(UnsafeCasts.<DeleteAccountSuccessFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapped context, so inflated views can reach this
        // fragment's component.
        return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to this activity.
        ContextWrapper componentContext = this.componentContext;
        // Fails with this message if the wrapper already cached was built for another activity, as
        // with a retained fragment reattached elsewhere.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }
}
