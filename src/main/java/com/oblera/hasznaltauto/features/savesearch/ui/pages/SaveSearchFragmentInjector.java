/*
 * Lets the fragment component inject fields into a SaveSearchFragment.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages;

public abstract interface SaveSearchFragmentInjector {

  public abstract void inject(SaveSearchFragment fragment);
}
