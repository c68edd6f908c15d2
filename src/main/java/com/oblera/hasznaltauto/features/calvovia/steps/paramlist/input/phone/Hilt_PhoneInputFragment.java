/*
 * Sets up Hilt dependency injection for PhoneInputFragment. On attach it wraps the host context in
 * a component context and injects the fragment once through PhoneInputInjector. The injector is
 * obtained by casting the component from a FragmentComponentManager that is created lazily.
 * getContext and onGetLayoutInflater hand out the wrapped context, and view model factories go
 * through Hilt's default factories. The wrapped context is cached after the first attach, and
 * attaching again to a different activity fails a state check.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PhoneInputFragment
    extends Fragment
    implements GeneratedComponentManager<Object> {

  /**
   * Created on the first attach and kept afterwards, so the same wrapper is returned for the
   * fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Keeps injection to once, even though both onAttach overloads request it.
   */
  private boolean injected = false;

  Hilt_PhoneInputFragment() {
    super();
  }


  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only here, so it keeps its default of false until the first attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

    public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking on a volatile field creates at most one manager even under
      // concurrent calls.
      synchronized (componentManagerLock) {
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

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
      // Before the first attach this returns null while the host context is null. After a detach,
      // if the fix is disabled, the cached wrapper is still returned.
      if (super.getContext() == null && !disableGetContextFix) {
        return null;
      }

      initializeComponentContext();
      return componentContext;
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can receive Hilt dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

    // Lazily acquired in getComponentManager(), once per Fragment instance.
    private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a call that re-enters during injection does not inject again.
      injected = true;
      ((PhoneInputInjector) generatedComponent()).inject(((PhoneInputFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through the wrapped context gives views the fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A cached wrapper from an earlier attach must belong to this same activity, so a retained
    // fragment moved to a new activity fails here.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }
}
