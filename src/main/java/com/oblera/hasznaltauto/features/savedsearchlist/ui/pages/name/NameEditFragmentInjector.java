/*
 * The name edit fragment's component must implement this for injectOnce's cast to work.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.name;

public interface NameEditFragmentInjector {

  void inject(NameEditFragment nameEditFragment);
}
