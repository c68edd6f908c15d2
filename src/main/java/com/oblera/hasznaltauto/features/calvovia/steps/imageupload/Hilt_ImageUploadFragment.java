/*
 * Wires a fragment into Hilt dependency injection: on attach it wraps the host context, lazily
 * builds one FragmentComponentManager, and injects the concrete ImageUploadFragment at most once
 * through ImageUploadFragmentComponent. Both onAttach overloads run ensureContext before
 * injectOnce, so the wrapper exists before the component is reached. getContext and the layout
 * inflater hand out wrappers tied to this fragment, and ViewModel lookups go through the Hilt
 * default factory.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ImageUploadFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    /**
     * Set from the get-context fix flag when the wrapper is first built; when true, getContext
     * keeps returning the wrapper after detach, because nothing here clears baseContext.
     */
    private boolean hasHiltContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ImageUploadFragment() {
    }

    private void ensureContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on a volatile field: the lock is taken only while the manager is
     * null, and the inner check stops two racing callers from each creating one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override
    public Context getContext() {
        // Returns null only while detached with the flag false; the flag is set together with the
        // wrapper, so a true flag means a cached wrapper exists.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so a second onAttach overload skips injection; the
            // runtime object must be an ImageUploadFragment or the cast fails.
            this.injected = true;
            ((ImageUploadFragmentComponent) generatedComponent()).injectImageUploadFragment((ImageUploadFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a fragment-bound context instead of the plain
        // host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // Example: attached to activity A and later to activity B, the kept wrapper still resolves
        // to A, so checkState throws; on a first attach the wrapper is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
