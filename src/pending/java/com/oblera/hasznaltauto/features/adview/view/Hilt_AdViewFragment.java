package com.oblera.hasznaltauto.features.adview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for AdViewFragment: wraps the context, builds the component manager lazily and injects
 * members once the fragment attaches.
 */
public abstract class Hilt_AdViewFragment extends Fragment implements k9.b_2 {
    private ContextWrapper componentContext;

    private boolean hasHiltContext;

    private volatile i9.f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_AdViewFragment() {
        super();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = i9.f_2.b(super.getContext(), this);
            hasHiltContext = e9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object F() {
        return getComponentManager().F();
    }

    public final i9.f_2 getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking; the volatile field lets readers skip the lock once the
            // manager exists.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected i9.f_2 createComponentManager() {
        return new i9.f_2(this);
    }

    @Override
    public Context getContext() {
        // Before attach and with no Hilt context there is nothing to wrap, so null is returned
        // just as the plain Fragment would.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectMembers() {
        // The flag makes injection run once even though both onAttach overloads call it.
        if (!injected) {
            injected = true;
            ((AdViewFragmentInjector) F()).injectFragment((AdViewFragment) k9.d_2.a(this));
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
        // The inflater is cloned in the wrapped context, so views inflated here resolve through
        // the component context.
        return superInflater.cloneInContext(i9.f_2.c(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A retained fragment re-attached to a different activity would keep a stale wrapped
        // context; this check rejects that case.
        k9.c_2.c(contextWrapper == null || i9.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }
}
