package com.oblera.hasznaltauto.features.comparison.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import i9.f_2;

/**
 * Base for the comparison fragment: lazy component, wrapped context and one-time field injection.
 */
public abstract class Hilt_ComparisonFragment extends Fragment implements k9.b_2 {
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hiltContextFlag;
    private boolean injected = false;

    Hilt_ComparisonFragment() {
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Wraps the host context once; later calls reuse the same wrapper.
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.hiltContextFlag = e9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object F() {
        return componentManager().F();
    }

    /**
     * Double-checked locking: volatile field plus lock ensure one manager per fragment.
     */
    public final f_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    public Context getContext() {
        // Returns null when detached unless the flag recorded at first wrap says otherwise.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Flag set before injecting, so a second onAttach overload never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((ComparisonFragmentComponent) F()).injectFragment((ComparisonFragment) k9.d_2.a(this));
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflater is cloned so inflated views see the wrapped context, not the raw host.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment reattached to another activity would keep a stale wrapper, so this
        // fails fast.
        k9.c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
