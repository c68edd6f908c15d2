package com.oblera.hasznaltauto.features.favourite.pages.listing;

/**
 * Stateless singleton; compare by identity.
 */
public final class FavouriteListLoadingState extends FavouriteListViewState {

    public static final FavouriteListLoadingState INSTANCE = new FavouriteListLoadingState();

    private FavouriteListLoadingState() {
        super(null);
    }
}
