package com.oblera.hasznaltauto.features.favourite.pages.selection;

/**
 * Stateless singleton; compare by identity.
 */
public final class SelectionEmptyState extends SelectionState {

    public static final SelectionEmptyState INSTANCE = new SelectionEmptyState();

    private SelectionEmptyState() {
        super(null);
    }
}
