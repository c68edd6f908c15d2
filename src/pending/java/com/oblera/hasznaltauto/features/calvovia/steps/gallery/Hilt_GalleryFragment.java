/*
 * Gives the gallery fragment its dependencies: the first attach wraps the host context once and
 * then injects through GalleryInjector, guarded so it happens only once. The component manager is
 * created on first use and shared by generatedComponent and the injection, while getContext, the
 * inflater and the default ViewModel factory are routed through the fragment's component. Until
 * attach, getContext returns null.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_GalleryFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Read outside the lock after creation; volatile makes the write done under the lock visible
   * whole.
   */
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private ContextWrapper componentContext;
  
  /**
   * Decides what getContext does once the host is gone: true keeps the cached wrapper, false gives
   * null.
   */
  private boolean isActivityContext;
  
  /**
   * Stops a second injection when both onAttach overloads run, or when the fragment is attached
   * again.
   */
  private boolean injected = false;
  
  Hilt_GalleryFragment() {
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        // Checked again under the lock so only one of two threads that both saw null builds the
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
      // Only runs while no wrapper exists, so the wrapper and flag come from the first host
      // context.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean z = true;
    // Skipped on first attach; afterwards the wrapper's activity must be the one now attaching,
    // otherwise checkState fails.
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
    // Cloning onto a fragment-bound wrapper gives inflated views a context linked to this
    // fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Flag is set first; the component is then cast to GalleryInjector and given this object as
      // the concrete GalleryFragment.
      this.injected = true;
      ((GalleryInjector)generatedComponent()).injectGalleryFragment(UnsafeCasts.<GalleryFragment>unsafeCast(this));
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
