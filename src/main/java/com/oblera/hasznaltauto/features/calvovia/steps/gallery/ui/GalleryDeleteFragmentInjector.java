/*
 * Interface the Hilt component is cast to so it can inject a GalleryDeleteFragment.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui;

public interface GalleryDeleteFragmentInjector {
  void injectGalleryDeleteFragment(GalleryDeleteFragment galleryDeleteFragment);
}
