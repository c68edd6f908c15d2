/*
 * Interface the generated component implements so Hilt_FullscreenGalleryFragment can inject its
 * fragment.
 */
package com.oblera.hasznaltauto.features.adview.view;

public interface FullscreenGalleryFragmentInjector {
    void injectFragment(FullscreenGalleryFragment fragment);
}
