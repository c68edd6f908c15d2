/*
 * Lets the fragment component inject fields into a SaveSearchSuccessFragment.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages;

public abstract interface SaveSearchSuccessFragmentInjector {

  public abstract void inject(SaveSearchSuccessFragment fragment);
}
