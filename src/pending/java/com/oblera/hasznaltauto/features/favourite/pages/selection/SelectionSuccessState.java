package com.oblera.hasznaltauto.features.favourite.pages.selection;

/**
 * Stateless singleton; compare by identity.
 */
public final class SelectionSuccessState extends SelectionState {

    public static final SelectionSuccessState INSTANCE = new SelectionSuccessState();

    private SelectionSuccessState() {
        super(null);
    }
}
