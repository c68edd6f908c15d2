/*
 * Static setters that write the event tracker, data store and local settings straight into a
 * FavouriteListFragment's fields, so those fields cannot be private.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing;

import com.oblera.hasznaltauto.manager.EventTracker;
import com.oblera.hasznaltauto.manager.LocalSettings;

import storage.DataStore;

public abstract class FavouriteListFragmentInjector {

    public static void injectEventManager(FavouriteListFragment fragment, EventTracker manager) {
        fragment.analyticsManager = manager;
    }

    /**
     * Each setter overwrites its field with no null check, so a later call replaces the earlier
     * value.
     */
    public static void injectDataStore(FavouriteListFragment fragment,
                                             DataStore dataStore) {
        fragment.dataStore = dataStore;
    }

    public static void injectSettingsManager(FavouriteListFragment fragment,
                                               LocalSettings localSettings) {
        fragment.settingsManager = localSettings;
    }
}
