package com.oblera.hasznaltauto.features.favourite.pages.selection;

/**
 * Stateless singleton; compare by identity.
 */
public final class SelectionLoadingState extends SelectionState {

    public static final SelectionLoadingState INSTANCE = new SelectionLoadingState();

    private SelectionLoadingState() {
        super(null);
    }
}
