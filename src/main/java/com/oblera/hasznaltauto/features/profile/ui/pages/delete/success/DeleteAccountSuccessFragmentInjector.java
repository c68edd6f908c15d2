/*
 * Gives the fragment's component a method to inject DeleteAccountSuccessFragment.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.delete.success;

public interface DeleteAccountSuccessFragmentInjector {

	void inject(DeleteAccountSuccessFragment deleteAccountSuccessFragment);
}
