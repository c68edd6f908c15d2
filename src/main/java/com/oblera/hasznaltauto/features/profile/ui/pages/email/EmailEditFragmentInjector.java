/*
 * Gives the fragment's component a method to inject EmailEditFragment.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.email;

public interface EmailEditFragmentInjector {

	void inject(EmailEditFragment emailEditFragment);
}
