/*
 * Gives the fragment's component a method to inject NameEditFragment.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.name;

public interface NameEditFragmentInjector {

	void inject(NameEditFragment nameEditFragment);
}
