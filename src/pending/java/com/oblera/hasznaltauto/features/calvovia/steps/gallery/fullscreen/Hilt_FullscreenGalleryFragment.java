/*
 * Makes the fullscreen gallery fragment injectable: attaching creates one context wrapper from the
 * host and then injects through FullscreenGalleryInjector, only once per instance. A component
 * manager built on first use backs both generatedComponent and the injection, and getContext, the
 * layout inflater and the default ViewModel factory go through the fragment's component.
 * getContext returns null before attach.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FullscreenGalleryFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a manager assigned under the lock is seen fully built by unlocked readers.
   */
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private ContextWrapper componentContext;
  
  /**
   * If true, getContext keeps handing out the cached wrapper after the host context is null; if
   * false, it returns null.
   */
  private boolean isActivityContext;
  
  /**
   * Prevents a second injection, since both onAttach overloads can run during one attach.
   */
  private boolean injected = false;
  
  Hilt_FullscreenGalleryFragment() {
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        // The null check repeated under the lock keeps racing threads from creating two managers.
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
      // Guarded by the null check, so only the first host context sets the wrapper and the flag.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean z = true;
    // First attach passes with no wrapper; a later attach from a different activity than the
    // wrapper's fails checkState.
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
    // The cloned inflater uses a fragment-bound wrapper, so inflated views get a context linked to
    // this fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Set before injecting; the component is cast to FullscreenGalleryInjector and given this
      // object as the concrete FullscreenGalleryFragment.
      this.injected = true;
      ((FullscreenGalleryInjector)generatedComponent()).injectFullscreenGalleryFragment(UnsafeCasts.<FullscreenGalleryFragment>unsafeCast(this));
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
