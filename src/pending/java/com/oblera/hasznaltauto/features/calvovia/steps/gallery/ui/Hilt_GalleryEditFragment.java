package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui;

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

/**
 * Base class for GalleryEditFragment that performs member injection on attach and wraps its
 * context and layout inflater through the component manager.
 */
public abstract class Hilt_GalleryEditFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean hasHiltContext;

  /**
   * Volatile so the double-checked creation in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_GalleryEditFragment() {
  }

  private void initializeContext() {
    // Built at most once; later attaches reuse the first wrapper, which the activity check in
    // onAttach(Activity) relies on.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      hasHiltContext = e9.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object F() {
    return getComponentManager().F();
  }

  public final f_2 getComponentManager() {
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public Context getContext() {
    // Before attach with no prior context there is nothing to wrap, so callers get null as the
    // platform Fragment would return.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectOnce() {
    // The flag is set before injecting so the two onAttach overloads, which both call this, inject
    // only once.
    if (!injected) {
      injected = true;
      ((GalleryEditFragmentInjector) F()).injectGalleryEditFragment((GalleryEditFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Context must be initialized before injection, since the component is resolved through the
    // fragment's attachment.
    initializeContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Make sure the cloned LayoutInflater has the correct context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context rather than the plain host context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    c_2.c(componentContext == null
        || f_2.d(componentContext)
            == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    // Runs after the activity check so a mismatched reattach fails before the existing wrapper is
    // reused.
    initializeContext();
    injectOnce();
  }
}
