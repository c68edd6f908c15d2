/*
 * Interface the generated component implements so Hilt_AdViewFragment can inject an
 * AdViewFragment.
 */
package com.oblera.hasznaltauto.features.adview.view;

public interface AdViewFragmentInjector {
    void injectFragment(AdViewFragment fragment);
}
