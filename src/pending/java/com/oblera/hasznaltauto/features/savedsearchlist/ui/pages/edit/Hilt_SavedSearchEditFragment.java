package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;

import i9.f_2;

/**
 * Base for the edit fragment: wraps the host context with the fragment's component and injects
 * once on attach.
 */
public abstract class Hilt_SavedSearchEditFragment extends Fragment implements k9.b_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private boolean needsContextFix;

  Hilt_SavedSearchEditFragment() {}

  @Override
  public Context getContext() {
    // Returns null when detached, unless the host context needed the fix, in which case the cached
    // wrapper is still handed out.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /**
   * Runs once; later attaches reuse the first wrapper, which is why onAttach(Activity) checks that
   * the activity has not changed.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      needsContextFix = e9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object F() {
    return componentManager().F();
  }

  /**
   * Double-checked locking over a volatile field, as in the activity base, so only one manager is
   * ever created.
   */
  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  @Override
  public i0_2.c_2 getDefaultViewModelProviderFactory() {
    return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Guarded by the flag because both onAttach overloads call this, and one attach can trigger
   * both.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      SavedSearchEditFragmentInjector injector = (SavedSearchEditFragmentInjector) F();
      injector.inject((SavedSearchEditFragment) k9.d_2.a(this));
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
    // Inflated views get the component-wrapped context, so views can reach the fragment's
    // bindings.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);


    // Fails when a retained fragment is reattached to a new activity, since the cached wrapper
    // would still point at the old one.
    k9.c_2.c(
        componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
