/*
 * Gives LoginFragment its dependency injection through Hilt's runtime managers. Whichever onAttach
 * overload runs first wraps the host context once in a component-aware ContextWrapper. It then
 * injects through the lazily built FragmentComponentManager, whose component is cast to
 * LoginFragmentInjector. getContext and onGetLayoutInflater hand out that wrapper, so lookups and
 * inflated views see the fragment's component. View models come from Hilt's fragment factory
 * wrapping the default one.
 */
package com.oblera.hasznaltauto.features.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.di.LoginFragmentInjector;
import app.mvp.Presenter;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LoginFragment (written like the other Hilt_ fragment bases, on the hilt-android
 * runtime): lazy component, wrapped context and a single injection; the MVP presenter handling comes
 * from BaseFragment.
 */
public abstract class Hilt_LoginFragment<P extends Presenter> extends BaseFragment<P> implements GeneratedComponentManager<Object> {
    /**
     * Built from the first attached context and kept for the fragment's lifetime. getContext
     * returns it instead of the raw host context.
     */
    private ContextWrapper componentContext;
    /**
     * Copied from the FragmentGetContextFix flag at first attach. When true, getContext keeps
     * returning the wrapper after detach.
     */
    private boolean getContextFixDisabled;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Created on first use by componentManager, under componentLock, and never replaced
     * afterwards.
     */
    private volatile FragmentComponentManager componentManager;

    Hilt_LoginFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext runs, so it is null on the first attach and the check passes.
        ContextWrapper context = this.componentContext;
        // Rejects a later attach to a different activity; the cached wrapper is never replaced.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field gives one manager per fragment.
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
        // Returns null while detached unless the fix flag, read at first attach, is disabled.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            // When detached with the fix enabled, this gives null, as Fragment.getContext does
            // when detached, rather than the cached wrapper.
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    private void initContext() {
        // Wrapper and flag are set only once, from the first attached context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds Hilt view models and passes any other to the factory the
        // superclass would use.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectFragment() {
        // Injection runs at most once, though both onAttach overloads call this.
        if (!this.injected) {
            this.injected = true;

            // The injected flag is set before this call, so an injector that throws is not called
            // again on the next attach.
            LoginFragmentInjector injector = (LoginFragmentInjector) this.generatedComponent();
            LoginFragment fragment = (LoginFragment) UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the component-aware context down to inflated views.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
