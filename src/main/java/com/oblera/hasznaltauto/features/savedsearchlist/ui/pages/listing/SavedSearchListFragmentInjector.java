/*
 * Must be implemented by the fragment's component for the cast in injectOnce to work.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.listing;

public interface SavedSearchListFragmentInjector {

  void inject(SavedSearchListFragment savedSearchListFragment);
}
