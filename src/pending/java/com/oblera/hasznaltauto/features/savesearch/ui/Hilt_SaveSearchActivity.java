package com.oblera.hasznaltauto.features.savesearch.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.i0_2;

import f.b_2;

import i9.g_2;

import savesearch.SaveSearchActivityInjector;

/**
 * Base for the save-search activity: builds its component lazily and injects the activity once,
 * before onCreate bodies in subclasses run.
 */
public abstract class Hilt_SaveSearchActivity extends androidx.appcompat.app.d_2
    implements k9.b_2 {
  private volatile i9.a_2 componentManager;

  private final Object componentLock = new Object();

  private g_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_SaveSearchActivity() {
    registerContextListener();
  }

  /**
   * The listener fires when a context is attached, before onCreate, so fields are injected before
   * subclass code uses them.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(
        new b_2() {
          @Override
          public void a(Context context) {
            injectOnce();
          }
        });
  }

  private void initSavedStateHandle() {
    // Only done when the application itself is a component holder; otherwise the holder stays null
    // and onDestroy skips cleanup.
    if (getApplication() instanceof k9.b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object F() {
    return componentManager().F();
  }

  /**
   * Double-checked locking over a volatile field, so only one manager is ever created.
   */
  public final i9.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected i9.a_2 createComponentManager() {
    return new i9.a_2(this);
  }

  /**
   * The flag is set before inject so repeated or re-entrant calls do not inject twice.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((SaveSearchActivityInjector) F()).inject(
          (SaveSearchActivity) k9.d_2.a(this));
    }
  }

  @Override
  public i0_2.c_2 getDefaultViewModelProviderFactory() {
    return h9.a_2.a(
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
    // Null when initSavedStateHandle skipped setup, so there is nothing to release.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
