/*
 * Interface the Hilt component is cast to so it can inject a GalleryEditFragment.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui;

public interface GalleryEditFragmentInjector {
  void injectGalleryEditFragment(GalleryEditFragment galleryEditFragment);
}
