/*
 * Readies the media selection fragment for injection: attaching builds a single context wrapper
 * from the host and then injects through MediaSelectionInjector, at most once per instance.
 * generatedComponent and the injection share one lazily created component manager, and getContext,
 * the layout inflater and the default ViewModel factory all pass through the fragment's component.
 * Before attach getContext gives null.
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

public abstract class Hilt_MediaSelectionFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile lets threads that skip the lock still see a fully built manager once it is set.
   */
  private volatile FragmentComponentManager componentManager;
  
  private final Object componentManagerLock = new Object();
  
  private ContextWrapper componentContext;
  
  /**
   * True keeps getContext returning the cached wrapper after the host context becomes null; false
   * makes it return null.
   */
  private boolean isActivityContext;
  
  /**
   * One attach can call both onAttach overloads, so this flag keeps injection from running twice.
   */
  private boolean injected = false;
  
  Hilt_MediaSelectionFragment() {
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null)
      synchronized (this.componentManagerLock) {
        // The repeated null test under the lock means two threads racing here create only one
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
      // The null guard means the first host context fixes both the wrapper and the flag for good.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.isActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    boolean z = true;
    // On the first attach there is no wrapper and the check passes; a later attach to another
    // activity fails checkState.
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
    // The clone uses a wrapper tied to this fragment, so views it inflates get a context linked to
    // the fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Marked before injecting; the component is cast to MediaSelectionInjector and passed this
      // object as the concrete MediaSelectionFragment.
      this.injected = true;
      ((MediaSelectionInjector)generatedComponent()).injectMediaSelectionFragment(UnsafeCasts.<MediaSelectionFragment>unsafeCast(this));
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
