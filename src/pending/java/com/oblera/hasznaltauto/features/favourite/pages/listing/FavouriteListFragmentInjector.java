package com.oblera.hasznaltauto.features.favourite.pages.listing;

import com.oblera.hasznaltauto.manager.EventTracker;
import com.oblera.hasznaltauto.manager.LocalSettings;

import storage.DataStore;

/**
 * Each setter writes one field directly; the fields must be non-private.
 */
public abstract class FavouriteListFragmentInjector {

    public static void injectManager(FavouriteListFragment fragment, EventTracker manager) {
        fragment.eventTracker = manager;
    }

    /**
     * Despite the name, this sets the dataStore field.
     */
    public static void injectListingSettings(FavouriteListFragment fragment,
                                             DataStore dataStore) {
        fragment.dataStore = dataStore;
    }

    /**
     * Despite the name, this sets the localSettings field.
     */
    public static void injectFavouritesManager(FavouriteListFragment fragment,
                                               LocalSettings localSettings) {
        fragment.localSettings = localSettings;
    }
}
