package com.oblera.hasznaltauto.features.comparison.view;

import com.oblera.hasznaltauto.manager.EventTracker;

public abstract class ComparisonFragmentInjector {

    /**
     * Sets the field directly, so analyticsManager must be non-private.
     */
    public static void injectEventManager(ComparisonFragment fragment, EventTracker manager) {
        fragment.analyticsManager = manager;
    }
}
