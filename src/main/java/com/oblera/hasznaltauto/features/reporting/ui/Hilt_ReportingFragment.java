/*
 * Base class that ReportingFragment extends so Hilt fills its dependencies on attach. The first
 * attach builds a context wrapper, and injection goes through the component cast to
 * ReportingFragmentInjector; a flag keeps it to one time. getContext, the layout inflater and the
 * ViewModel factory are swapped for component-aware versions, so views and view models from this
 * fragment share its bindings. The component manager is created lazily behind double-checked
 * locking.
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

public abstract class Hilt_ReportingFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once and kept, so later calls and reattaches share it.
     */
    private ContextWrapper componentContext;
    /**
     * Read with the first wrapper; when true, getContext returns the wrapper even after detach.
     */
    private boolean getContextFixDisabled;
    private final Object componentLock = new Object();
    /**
     * Never reset, so each instance is injected at most once.
     */
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;

    /**
     * Package-private, so only this package can subclass it.
     */
    Hilt_ReportingFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // A first attach passes because no wrapper exists yet; a later one must come from the same
        // activity or the check fails.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        // When onAttach(Context) also runs this overload, these calls do nothing the second time.
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * First check skips locking after creation; second check inside the lock prevents two managers
     * when threads race.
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
        // Detached with the fix enabled returns null; otherwise the wrapper is built if needed and
        // returned.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    private void initContext() {
        // Wrapper and fix flag are set together, once.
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
            // Set before the call, so reentry during injection cannot inject again.
            this.injected = true;

            ReportingFragmentInjector injector = (ReportingFragmentInjector)generatedComponent();
            injector.injectReportingFragment((ReportingFragment)UnsafeCasts.unsafeCast(this));


        }

    }

    @Override
    public void onAttach(Context context) {
        // super first so there is a context to wrap; injection last because it needs the
        // component.
        super.onAttach(context);
        this.initContext();
        this.injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's wrapped context lets inflated views reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
