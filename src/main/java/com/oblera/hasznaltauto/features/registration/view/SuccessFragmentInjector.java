/*
 * Contract the component implements so Hilt_SuccessFragment can inject a SuccessFragment.
 */
package com.oblera.hasznaltauto.features.registration.view;

public interface SuccessFragmentInjector {
  void injectSuccessFragment(SuccessFragment successFragment);
}
