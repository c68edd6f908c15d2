package com.oblera.hasznaltauto.features.adview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for FullscreenGalleryFragment, with the same attach, context and injection rules as
 * the ad view fragment base.
 */
public abstract class Hilt_FullscreenGalleryFragment extends Fragment implements k9.b_2 {
    private ContextWrapper componentContext;

    private boolean hasHiltContext;

    private volatile i9.f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_FullscreenGalleryFragment() {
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
            // Double-checked locking; the volatile field keeps the lock-free read safe once the
            // manager has been created.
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
        // Before attach and with no Hilt context, null is returned instead of building a wrapper
        // around a missing context.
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
        // Guards against injecting twice, since both onAttach overloads reach this method.
        if (!injected) {
            injected = true;
            ((FullscreenGalleryFragmentInjector) F()).injectFragment((FullscreenGalleryFragment) k9.d_2.a(this));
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
        // Views inflated through this inflater see the wrapped component context, not the raw
        // activity.
        return superInflater.cloneInContext(i9.f_2.c(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Re-attaching to a different activity is refused, because the cached wrapped context
        // would point at the old one.
        k9.c_2.c(contextWrapper == null || i9.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }
}
