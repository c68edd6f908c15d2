package com.oblera.hasznaltauto.features.profile.ui.pages.delete.success;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import i9.f_2;
import k9.b_2;
import k9.c_2;
import k9.d_2;

// Hilt generated base class for DeleteAccountSuccessFragment
public abstract class Hilt_DeleteAccountSuccessFragment extends Fragment implements b_2 {

    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    // ContextWrapper for Hilt-aware context
    private ContextWrapper componentContext;
    private boolean contextFixNeeded;

    Hilt_DeleteAccountSuccessFragment() {}

    // Initialize the context wrapper
    private void initializeComponentContext() {
        // The wrapper is built only once and then kept, so later calls reuse it even if
        // super.getContext() has changed since.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextFixNeeded = e9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object F() {
        return getComponentManager().F();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built manager, and the second check inside the lock stops two threads from each creating
        // one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public Context getContext() {
        // With no host context, null is returned unless the flag set at wrapper creation says
        // otherwise, in which case the kept wrapper is still returned.
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a nested call during inject does nothing, and a
            // failed inject is never retried.
            injected = true;
            ((DeleteAccountSuccessFragmentInjector) F()).inject((DeleteAccountSuccessFragment) d_2.a(this));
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
        // The inflater is cloned into a context built from this fragment, so views it inflates use
        // that context instead of the parent's.
        return parent.cloneInContext(f_2.c(parent, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to this activity.
        ContextWrapper componentContext = this.componentContext;
        // On the first attach the wrapper is still null and the check passes. On a later attach it
        // fails if the kept wrapper belongs to a different activity.
        c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        // On a repeat attach this does nothing, because the wrapper already exists and injection
        // has already run.
        initializeComponentContext();
        injectIfNeeded();
    }
}
