/*
 * Interface the Hilt component is cast to so it can inject a DeletePhotoDialogFragment.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.fullscreen;

public interface DeletePhotoDialogFragmentInjector {
  void injectDeletePhotoDialogFragment(DeletePhotoDialogFragment deletePhotoDialogFragment);
}
