/*
 * Base fragment for the saved search list page that wires it into dependency injection on attach.
 * A component manager is created once on demand under a lock and provides the component that
 * injects the fragment. The first attach builds a context wrapper tied to this fragment;
 * getContext hands that wrapper out and the layout inflater is cloned into it. Repeated attach
 * calls are guarded: injection runs once, and reattaching to another activity fails the state
 * check.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SavedSearchListFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Set alongside the wrapper from the host context; when false, getContext returns null once the
   * fragment has no host context.
   */
  private boolean needsContextFix;

  Hilt_SavedSearchListFragment() {}

  @Override
  public Context getContext() {
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // Built only once, so a later attach reuses the wrapper created for the first host.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile read avoids the lock once the manager exists, and the
   * second check stops two threads from each creating one.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before inject because super.onAttach(context) calls onAttach(Activity), which also
      // calls injectOnce, so the later call returns without injecting.
      injected = true;
      SavedSearchListFragmentInjector injector = (SavedSearchListFragmentInjector) generatedComponent();
      injector.inject((SavedSearchListFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);


    // A wrapper built for one activity must not be reused with another; a null wrapper means this
    // is the first attach and always passes.
    dagger.hilt.internal.Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
