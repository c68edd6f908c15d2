/*
 * Gives DeleteFragment's component a method to inject it; Hilt_DeleteFragment calls it.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.delete;

public interface DeleteFragmentInjector {

	void inject(DeleteFragment fragment);
}
