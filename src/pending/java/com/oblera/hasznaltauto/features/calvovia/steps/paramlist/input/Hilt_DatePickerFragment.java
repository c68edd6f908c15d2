package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import e9.a_2;

import k9.b_2;
import k9.c_2;
import k9.d_2;

/**
 * Base for a Fragment whose fields are filled once on first attach through the component returned
 * by F().
 */
public abstract class Hilt_DatePickerFragment extends Fragment implements b_2 {
    private ContextWrapper baseContext;
    private boolean hasHiltContext;
    private volatile i9.f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_DatePickerFragment() {
    }

    private void ensureContext() {
        if (this.baseContext == null) {
            // Built once and reused, so each getContext() returns the same wrapper; a later attach
            // does not replace it.
            this.baseContext = i9.f_2.b(super.getContext(), this);
            this.hasHiltContext = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object F() {
        return getComponentManager().F();
    }

    public final i9.f_2 getComponentManager() {
        // Double-checked locking on the volatile field, so at most one manager is created even
        // when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected i9.f_2 createComponentManager() {
        return new i9.f_2(this);
    }

    @Override
    public Context getContext() {
        // Before attach with no wrapper there is no context, so null is returned as the base
        // Fragment would.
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
            // Set before the call, so either onAttach overload injects only the first time.
            this.injected = true;
            ((DatePickerFragmentComponent) F()).injectDatePickerFragment((DatePickerFragment) d_2.a(this));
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
        // Inflated views get the wrapped context instead of the bare activity.
        return inflater.cloneInContext(i9.f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean sameActivity = true;
        // First attach has no wrapper; after that the wrapper must belong to the same activity or
        // the check below fails.
        if (contextWrapper != null && i9.f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
