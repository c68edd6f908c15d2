/*
 * Assigns the given DataStore directly to the fragment's package-visible viewModelFactory field.
 */
package com.oblera.hasznaltauto.features.smspriority.view;

import storage.DataStore;

public abstract class PriorityAdListFragmentInjector {
    public static void injectViewModelFactory(PriorityAdListFragment fragment, DataStore dataStore) {
        fragment.viewModelFactory = dataStore;
    }
}
