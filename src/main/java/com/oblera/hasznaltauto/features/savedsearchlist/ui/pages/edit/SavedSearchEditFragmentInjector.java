/*
 * The fragment's component is cast to this type, so it must implement it before injection.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit;

public interface SavedSearchEditFragmentInjector {

  void inject(SavedSearchEditFragment savedSearchEditFragment);
}
