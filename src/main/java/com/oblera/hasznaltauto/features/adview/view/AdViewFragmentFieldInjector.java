/*
 * Static setters that write dependencies straight into an AdViewFragment: setStateManager stores
 * an EventTracker in analyticsManager, and setDataManager stores LocalSettings in settingsManager.
 */
package com.oblera.hasznaltauto.features.adview.view;

import com.oblera.hasznaltauto.manager.EventTracker;
import com.oblera.hasznaltauto.manager.LocalSettings;

public abstract class AdViewFragmentFieldInjector {
    public static void setStateManager(AdViewFragment fragment, EventTracker stateManager) {
        fragment.analyticsManager = stateManager;
    }

    public static void setDataManager(AdViewFragment fragment, LocalSettings dataManager) {
        fragment.settingsManager = dataManager;
    }
}
