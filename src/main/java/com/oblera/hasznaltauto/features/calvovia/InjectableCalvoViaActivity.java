/*
 * Base activity that wires Hilt injection for its subclass. It lazily builds one activity
 * component manager, injects the activity through AdInsertionActivityInjector once a context is
 * available, and gives view models a Hilt-aware factory. A saved-state holder for view models is
 * set up in onCreate and cleared in onDestroy.
 */
package com.oblera.hasznaltauto.features.calvovia;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import injection.AdInsertionActivityInjector;

public abstract class InjectableCalvoViaActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {

  private final Object componentLock = new Object();

  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  private SavedStateHandleHolder viewModelLifecycle;

  /**
   * Package-private, so only subclasses in this package can extend it; registering here makes
   * injection run inside super.onCreate, before the subclass's own onCreate code.
   */
  InjectableCalvoViaActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initViewModelComponent() {
    if (getApplication() instanceof GeneratedComponentManager) {
      viewModelLifecycle = getComponentManager().getSavedStateHandleHolder();
      // Default creation extras are attached only when the holder is invalid; an application that
      // is not a component manager leaves the holder null, which onDestroy tolerates.
      if (viewModelLifecycle.isInvalid()) {
        viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on the volatile field creates exactly one manager even if threads
    // race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback does nothing.
      injected = true;
      ((AdInsertionActivityInjector) generatedComponent()).injectCalvoViaActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (viewModelLifecycle != null) {
      viewModelLifecycle.clear();
    }
  }
}
