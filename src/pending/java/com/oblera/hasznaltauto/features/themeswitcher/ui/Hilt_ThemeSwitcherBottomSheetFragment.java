package com.oblera.hasznaltauto.features.themeswitcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import i9.f_2;

/**
 * Fragment base that wraps the context for injection and injects exactly once on attach.
 */
public abstract class Hilt_ThemeSwitcherBottomSheetFragment extends BottomSheetDialogFragment implements k9.b_2 {
   private volatile f_2 componentManager;
   private final Object componentLock = new Object();
   private ContextWrapper contextWrapper;
   private boolean contextChecked;
   private boolean injectionDone = false;

   Hilt_ThemeSwitcherBottomSheetFragment() {
   }

   private void ensureContext() {
      if (this.contextWrapper == null) {
         // Both values are computed only once; later calls reuse the first wrapper.
         this.contextWrapper = f_2.b(super.getContext(), this);
         this.contextChecked = e9.a_2.a(super.getContext());
      }

   }

   @Override
   public final Object F() {
      return this.getComponentManager().F();
   }

   public final f_2 getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected f_2 createComponentManager() {
      return new f_2(this);
   }

   @Override
   public Context getContext() {
      // Before attach with no check done yet, null is returned as a plain fragment would.
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   protected void injectOnce() {
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((ThemeSwitcherFragmentInjector)this.F()).injectFragment((ThemeSwitcherBottomSheetFragment)k9.d_2.a(this));
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned so inflated views see the wrapped context.
      return result.cloneInContext(f_2.c(result, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.contextWrapper;
      // A retained fragment reattached to another activity would keep a stale wrapper, so this
      // check fails fast.
      k9.c_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.injectOnce();
   }
}
