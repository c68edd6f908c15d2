/*
 * Injection entry point that Hilt_FavouriteListFragment calls on FavouriteListFragment.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing;

public interface FavouriteListFragmentComponent {

    void injectFavouriteListFragment(FavouriteListFragment fragment);
}
