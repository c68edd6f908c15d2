/*
 * Static setter that writes a LocalSettings instance directly into a FullscreenGalleryFragment's
 * settingsManager field.
 */
package com.oblera.hasznaltauto.features.adview.view;

import com.oblera.hasznaltauto.manager.LocalSettings;

public abstract class FullscreenGalleryFieldInjector {
    public static void setDataManager(FullscreenGalleryFragment fragment, LocalSettings dataManager) {
        fragment.settingsManager = dataManager;
    }
}
