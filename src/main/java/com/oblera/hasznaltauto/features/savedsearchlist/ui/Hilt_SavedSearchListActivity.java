/*
 * Base activity that builds its dependency component on first use, injects the saved search list
 * activity at most once when its context becomes available, and sends default ViewModel creation
 * through the component-aware factory. One lazily created, lock-guarded component manager supplies
 * the component and the saved-state holder. Injection runs from the context callback registered in
 * the constructor, and the activity library dispatches that callback inside super.onCreate, so
 * members are set before initSavedStateHandle runs. The holder set up in onCreate is cleared again
 * in onDestroy.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import savedsearchlist.SavedSearchListActivityInjector;

public abstract class Hilt_SavedSearchListActivity extends androidx.appcompat.app.AppCompatActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built manager
   * published by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set to true before inject is called, so any later context callback skips injection, and the
   * flag stays true even if that inject call throws.
   */
  private boolean injected = false;

  Hilt_SavedSearchListActivity(int contentLayoutId) {
    // Passing the layout id to AppCompatActivity has it inflated as the content view during
    // onCreate; the constructor is package-private, so only same-package subclasses can extend
    // this.
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  private void initSavedStateHandle() {
    // The holder is fetched only when the Application implements the component manager interface;
    // otherwise it stays null and onDestroy skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((SavedSearchListActivityInjector) generatedComponent()).inject(
          (SavedSearchListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
