/*
 * Assigns the given DataStore to the fragment's configValues field, which must be visible to this
 * package.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing;

import storage.DataStore;

public abstract class SavedSearchListFragmentMembers {
    public static void injectDependency(SavedSearchListFragment fragment, DataStore persistentStore) {
        fragment.configValues = persistentStore;
    }
}
