/*
 * Base Fragment that gives GalleryDeleteFragment its Hilt injection. The first onAttach wraps the
 * host context for this fragment. It then has the lazily made component, cast to
 * GalleryDeleteFragmentInjector, populate the subclass's fields, and later attaches skip
 * injection. The same wrapper is handed out by getContext, and inflation and ViewModel creation
 * are routed through Hilt.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GalleryDeleteFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation in getComponentManager; being a private object, no outside code
   * can hold this lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * False until injectOnce first runs and never reset, so one instance is injected at most once.
   */
  private boolean injected = false;

  Hilt_GalleryDeleteFragment() {
  }

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Goes through getComponentManager, so the first call also creates the manager.
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory so that ViewModels can be served by the
    // component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((GalleryDeleteFragmentInjector) generatedComponent()).injectGalleryDeleteFragment((GalleryDeleteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Make sure the cloned LayoutInflater has the correct context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning leaves the host inflater as it was while this fragment's views inflate against its
    // own wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    // Once the activity check passes, the wrapper is created if absent and injection runs if it
    // has not run yet.
    initializeContext();
    injectOnce();
  }
}
