/*
 * Gives the fragment's component a method to inject PasswordResetFragment.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.password;

public interface PasswordResetFragmentInjector {

	void inject(PasswordResetFragment passwordResetFragment);
}
