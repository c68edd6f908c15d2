/*
 * Base class that ReportingSuccessFragment extends so Hilt injects it when it attaches. Attaching
 * wraps the host context once, checks that a reattach comes from the same activity, and injects
 * through the component cast to ReportingSuccessFragmentInjector, guarded by a one-time flag. The
 * overridden getContext, onGetLayoutInflater and default ViewModel factory expose versions tied to
 * that component. The component manager is built on first demand with double-checked locking over
 * a volatile field.
 */
package com.oblera.hasznaltauto.features.reporting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReportingSuccessFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContext and reused afterwards.
     */
    private ContextWrapper componentContext;
    /**
     * Captured with the first wrapper; when true, getContext returns the wrapper even after the
     * fragment is detached.
     */
    private boolean getContextFixDisabled;
    private final Object componentLock = new Object();
    /**
     * Never cleared, limiting injection to one time per instance.
     */
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;

    /**
     * Package-private, so subclasses must be in this package.
     */
    Hilt_ReportingSuccessFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // The check passes for a first attach with no wrapper, and for a reattach only if the
        // wrapper's activity is the same one.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        // When onAttach(Context) also calls this overload, the injected flag makes this call a
        // no-op.
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * The outer check avoids the lock after creation; the inner check blocks a duplicate manager
     * under a race.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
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
        // Detached with the fix enabled returns null; otherwise the wrapper is made on demand and
        // returned.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    private void initContext() {
        // The fix flag is read only here, alongside the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Marked first, so a nested injectFragment call cannot inject twice.
            this.injected = true;

            ReportingSuccessFragmentInjector injector = (ReportingSuccessFragmentInjector)generatedComponent();
            injector.injectReportingSuccessFragment((ReportingSuccessFragment)UnsafeCasts.unsafeCast(this));

        }

    }

    @Override
    public void onAttach(Context context) {
        // super first gives initContext a context to wrap; injection needs the component and runs
        // last.
        super.onAttach(context);
        this.initContext();
        this.injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context bound to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
