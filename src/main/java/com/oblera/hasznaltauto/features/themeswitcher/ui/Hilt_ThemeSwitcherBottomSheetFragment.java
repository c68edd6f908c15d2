/*
 * Adds Hilt injection to the theme switcher bottom sheet through a FragmentComponentManager.
 * Either onAttach overload wraps the host context and calls injectOnce. injectOnce creates the
 * component manager on first use and passes the fragment to ThemeSwitcherFragmentInjector.
 * getContext and onGetLayoutInflater expose the wrapped context, so inflated views resolve against
 * the fragment's component. Injection runs at most once per instance.
 */
package com.oblera.hasznaltauto.features.themeswitcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ThemeSwitcherBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   /**
    * Created once, on the first attach, and then returned by getContext for the rest of the
    * fragment's life.
    */
   private ContextWrapper contextWrapper;
   /**
    * Holds the FragmentGetContextFix flag. When it is true, getContext keeps returning the wrapper
    * after the base context becomes null; when it is false, getContext returns null once detached.
    */
   private boolean contextChecked;
   private boolean injectionDone = false;

   Hilt_ThemeSwitcherBottomSheetFragment() {
   }

   /**
    * A non-null wrapper short-circuits this method, so the first host context captured is the one
    * kept.
    */
   private void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public Context getContext() {
      // Trace: before the first attach, the base context is null and the flag has not been set, so
      // this returns null. When attached, the wrapper is built and returned. After detach, it
      // returns null unless the fix flag was true.
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void injectOnce() {
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((ThemeSwitcherFragmentInjector)this.generatedComponent()).injectFragment(UnsafeCasts.<ThemeSwitcherBottomSheetFragment>unsafeCast(this));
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
      // The inflater is cloned onto a context wrapper so that views inflated through it can reach
      // this fragment's component.
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedContext = this.contextWrapper;
      // On the first attach the wrapper is null and the check passes. A later attach to a
      // different activity throws IllegalStateException with this message.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // If both overloads run, the second ensureContext and injectOnce do nothing, because the
      // wrapper exists and injectionDone is set.
      this.ensureContext();
      this.injectOnce();
   }
}
