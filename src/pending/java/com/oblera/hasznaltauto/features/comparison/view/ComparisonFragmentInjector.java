package com.oblera.hasznaltauto.features.comparison.view;

import com.oblera.hasznaltauto.manager.EventTracker;

public abstract class ComparisonFragmentInjector {

    /**
     * Sets the field directly, so eventTracker must be non-private.
     */
    public static void injectManager(ComparisonFragment fragment, EventTracker manager) {
        fragment.eventTracker = manager;
    }
}
