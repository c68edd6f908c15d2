/*
 * Interface the Hilt component object must implement; Hilt_CheckFragment casts to it to inject a
 * CheckFragment.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check;

public interface CheckFragmentInjector {
  void injectCheckFragment(CheckFragment checkFragment);
}
