/*
 * Single shared success value of FavouriteListViewState; its private constructor passes null to
 * the parent.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing;

public final class FavouriteListSuccessState extends FavouriteListViewState {

    public static final FavouriteListSuccessState INSTANCE = new FavouriteListSuccessState();

    private FavouriteListSuccessState() {
        super(null);
    }
}
