package com.oblera.hasznaltauto.features.adview.view;

/**
 * Single shared instance that stands for the empty ad view state.
 */
public final class AdViewEmptyState extends AdViewState {
    public static final AdViewEmptyState INSTANCE = new AdViewEmptyState();

    private AdViewEmptyState() {
        super(null);
    }
}
