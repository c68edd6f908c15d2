/*
 * Attaches Hilt dependency injection to a fragment and injects the concrete
 * SaveSearchSuccessFragment a single time, when it is first attached. The component manager is
 * built lazily. The host context is wrapped once and reused by getContext, the layout inflater and
 * the default ViewModel factory. This way, views and view models created here resolve dependencies
 * from the same component.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SaveSearchSuccessFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Read from the FragmentGetContextFix flag; when true, getContext still returns the wrapper once
   * the base context has become null.
   */
  private boolean contextAllowed;

  /**
   * volatile so a thread that skips the lock still sees a completely constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Prevents injecting twice when both onAttach variants run for the same attachment.
   */
  private boolean injected = false;

  Hilt_SaveSearchSuccessFragment() {}

  /**
   * Creates the wrapper only on the first call; onAttach(Activity) later checks new activities
   * against this wrapper.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the unlocked check avoids synchronizing after creation, and the locked
   * check keeps creation to a single manager.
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

  /**
   * Called at most once, while holding componentLock; an override can return another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Once detached, the base context is null; unless the flag permits it, null is reported rather
    // than the stale wrapper.
    if (super.getContext() == null && !contextAllowed) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models bound to this fragment can be created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Flipped before inject so that reentry during injection cannot inject again.
      injected = true;
      ((SaveSearchSuccessFragmentInjector) generatedComponent()).inject((SaveSearchSuccessFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context so that inflated views can find the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Throws when the fragment is reattached to a different activity, since its wrapper and
    // injected fields still belong to the first activity.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }
}
