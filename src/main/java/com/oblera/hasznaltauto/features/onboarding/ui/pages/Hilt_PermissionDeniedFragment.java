/*
 * Base fragment for the permission-denied page that ties Hilt injection to attach time. The host
 * context is wrapped once in a component context, and members are injected once through
 * PermissionDeniedFragmentInjector from a FragmentComponentManager built on first use. That
 * wrapped context is what getContext and the layout inflater hand out. The default ViewModel
 * factory is routed through Hilt's fragment factory.
 */
package com.oblera.hasznaltauto.features.onboarding.ui.pages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PermissionDeniedFragment extends Fragment implements GeneratedComponentManager<Object>
{
	private ContextWrapper componentContext;
	private boolean disableGetContextFix;

	private volatile FragmentComponentManager _componentManager;

	private final Object _componentManagerLock;
	private boolean injected;

	Hilt_PermissionDeniedFragment() {
		this._componentManagerLock = new Object();
		this.injected = false;
	}

	private void initComponentContext() {
		if (this.componentContext == null) {
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// Set only alongside the first wrapper, so the flag is false until the fragment has
			// attached once.
			this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	// Lazily creates the component manager using double-checked locking.
	public final FragmentComponentManager componentManager() {
		if (this._componentManager == null) {
			synchronized (this._componentManagerLock) {
				if (this._componentManager == null) {
					this._componentManager = this.createComponentManager();
				}
			}
		}
		return this._componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public Context getContext() {
		// Example: before the first attach, super.getContext() is null and the flag is false,
		// giving null. After detach, a disabled fix skips this return and yields the wrapper kept
		// from the earlier attach.
		if (super.getContext() == null && !this.disableGetContextFix) {
			return null;
		}
		this.initComponentContext();
		return this.componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void injectFragment() {
		if (!this.injected) {
			this.injected = true;
			((PermissionDeniedFragmentInjector) this.generatedComponent()).injectPermissionDeniedFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Context context) {
		// When a host activity exists, super.onAttach(context) dispatches to the
		// onAttach(Activity) override first. That override does the real work, so these calls find
		// their guards already set.
		super.onAttach(context);
		initComponentContext();
		injectFragment();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning with a wrapped context makes views inflated by this fragment resolve against its
		// component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.componentContext;
		// Throws IllegalStateException if the existing wrapper belongs to another activity; a
		// first attach or the same activity passes.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		injectFragment();
	}
}
