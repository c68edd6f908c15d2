package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import i9.f_2;
import k9.b_2;
import k9.c_2;
import k9.d_2;

public abstract class Hilt_ListInputFragment
    extends Fragment
    implements b_2 {

  private ContextWrapper componentContext;

  private boolean injected = false;

  Hilt_ListInputFragment() {
    super();
  }


  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = e9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object F() {
    return getComponentManager().F();
  }

    public final f_2 getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field lets readers skip the lock once set, and the
      // lock makes sure only one manager is created per instance.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
      // Returns null while detached unless the flag read at first initialization says to fall back
      // to the wrapped context anyway.
      if (super.getContext() == null && !disableGetContextFix) {
        return null;
      }

      // The wrapper is built once and reused, so every later call returns the same ContextWrapper
      // for this fragment.
      initializeComponentContext();
      return componentContext;
  }


  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

    // Lazily acquired in getComponentManager(), once per Fragment instance.
    private volatile f_2 componentManager;
  private final Object componentManagerLock = new Object();

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a second onAttach on the same instance never injects twice.
      injected = true;
      ((ListInputInjector) F()).inject(((ListInputFragment) d_2.a(this)));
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
    // Inflated views get a context built from this fragment, rather than the activity's plain
    // inflater context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails when a retained instance is reattached to a different activity than the one its
    // wrapped context was built from.
    c_2.c(
        wrappedContext == null || f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }
}
