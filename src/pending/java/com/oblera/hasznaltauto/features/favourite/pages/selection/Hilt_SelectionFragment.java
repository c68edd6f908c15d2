package com.oblera.hasznaltauto.features.favourite.pages.selection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import i9.f_2;

/**
 * Base for the selection fragment: lazy component, wrapped context and one-time injection.
 */
public abstract class Hilt_SelectionFragment extends Fragment implements k9.b_2 {
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hiltContextFlag;
    private boolean injected = false;

    Hilt_SelectionFragment() {
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            // Created once; later attaches reuse the first wrapper.
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.hiltContextFlag = e9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object F() {
        return componentManager().F();
    }

    /**
     * Double-checked locking over a volatile field gives one manager per fragment.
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
        // Null only while detached and the flag was not set at first wrap.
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
        // Flag set first so both onAttach overloads inject only once.
        if (!this.injected) {
            this.injected = true;
            ((SelectionFragmentComponent) F()).injectFragment((SelectionFragment) k9.d_2.a(this));
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned inflater carries the wrapped context into inflated views.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A different activity on reattach means the fragment was retained; this fails fast.
        k9.c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
