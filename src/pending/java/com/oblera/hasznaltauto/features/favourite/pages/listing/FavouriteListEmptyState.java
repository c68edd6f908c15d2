package com.oblera.hasznaltauto.features.favourite.pages.listing;

/**
 * Stateless singleton; compare by identity.
 */
public final class FavouriteListEmptyState extends FavouriteListViewState {

    public static final FavouriteListEmptyState INSTANCE = new FavouriteListEmptyState();

    private FavouriteListEmptyState() {
        super(null);
    }
}
