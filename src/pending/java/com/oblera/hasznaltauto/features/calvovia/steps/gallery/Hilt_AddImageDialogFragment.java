/*
 * Prepares the add-image dialog, a DialogFragment, for injection: on attach it builds one context
 * wrapper from the host, then injects the fragment through AddImageInjector only once. A lazily
 * built component manager backs both generatedComponent and that injection, and getContext, the
 * layout inflater and the default ViewModel factory all go through this fragment's component.
 * Before attach, getContext returns null.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery;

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

public abstract class Hilt_AddImageDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager stored inside the lock is seen fully built by threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private ContextWrapper componentContext;
  
  /**
   * When true, getContext keeps returning the cached wrapper even once the host context is null;
   * when false it returns null then.
   */
  private boolean isActivityContext;
  
  /**
   * Both onAttach overloads can run for one attach, so this keeps injection to a single pass.
   */
  private boolean injected = false;
  
  Hilt_AddImageDialogFragment() {
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  public final FragmentComponentManager componentManager() {
    // The second null check inside the lock stops two racing threads from each creating a manager.
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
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
      // Guarded by the null check, so the first host context seen fixes both the wrapper and the
      // flag.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach has no wrapper yet and passes; a later attach must come from the activity the
    // wrapper was built on, or checkState fails.
    boolean z = true;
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
    // The inflater is cloned onto a wrapper tied to this fragment, so views inflated through it
    // get a context linked to its component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Set before the call; the component is cast to AddImageInjector and handed this object as
      // the concrete AddImageDialogFragment.
      this.injected = true;
      ((AddImageInjector)generatedComponent()).injectAddImageDialogFragment(UnsafeCasts.<AddImageDialogFragment>unsafeCast(this));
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
