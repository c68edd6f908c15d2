package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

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

/**
 * Base for a Fragment whose fields are filled once on first attach through the component returned
 * by F().
 */
public abstract class Hilt_ParamListFragment extends Fragment implements b_2 {
    private ContextWrapper baseContext;
    private boolean hasHiltContext;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ParamListFragment() {
    }

    private void ensureContext() {
        if (this.baseContext == null) {
            // Built once and reused, so each getContext() returns the same wrapper.
            this.baseContext = f_2.b(super.getContext(), this);
            this.hasHiltContext = e9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object F() {
        return getComponentManager().F();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside the lock stops a duplicate manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public Context getContext() {
        // Nothing to wrap before attach, so null is returned as the base Fragment would.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectOnce() {
        if (!this.injected) {
            // Set before injecting, so the two onAttach overloads inject only once between them.
            this.injected = true;
            ((ParamListFragmentComponent) F()).injectParamListFragment((ParamListFragment) d_2.a(this));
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
        // Inflated views see the wrapped context rather than the bare activity.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean sameActivity = true;
        // No wrapper yet means first attach; otherwise the wrapper's activity must be this one.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
