/*
 * Sets up the delete-photo dialog, a DialogFragment, for injection: on attach it wraps the host
 * context once and injects through DeletePhotoInjector, guarded so this happens a single time. One
 * component manager, created on first request, serves generatedComponent and the injection, and
 * getContext, the layout inflater and the default ViewModel factory are routed through the
 * fragment's component. getContext yields null before attach.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DeletePhotoDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so threads reading it outside the lock see the manager only once fully built.
   */
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private ContextWrapper componentContext;
  
  /**
   * Controls getContext after the host context is gone: true returns the cached wrapper, false
   * returns null.
   */
  private boolean isActivityContext;
  
  /**
   * Keeps injection to one pass even when both onAttach overloads run for the same attach.
   */
  private boolean injected = false;
  
  Hilt_DeletePhotoDialogFragment() {
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        // Rechecked inside the lock so two threads that both found null still build just one
        // manager.
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }  
    return this.componentManager;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  private void initContextWrapper() {
    if (this.componentContext == null) {
      // Runs only when no wrapper exists yet, so the first host context fixes the wrapper and the
      // flag.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean z = true;
    // A first attach passes because no wrapper exists; later, the wrapper's activity must match
    // the attaching one or checkState fails.
    if (this.componentContext != null && 
      FragmentComponentManager.findActivity(this.componentContext) != activity)
      z = false;
    Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Cloned onto a wrapper bound to this fragment, so inflated views get a context linked to its
    // component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Flag set first; the component is cast to DeletePhotoInjector and given this object as the
      // concrete DeletePhotoDialogFragment.
      this.injected = true;
      ((DeletePhotoInjector)generatedComponent()).injectDeletePhotoDialogFragment(UnsafeCasts.<DeletePhotoDialogFragment>unsafeCast(this));
    } 
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.isActivityContext)
      return null; 
    initContextWrapper();
    return this.componentContext;
  }
}
