/*
 * Contract the component implements so Hilt_RegistrationFragment can inject a
 * RegistrationFragment.
 */
package com.oblera.hasznaltauto.features.registration.view;

public interface RegistrationFragmentInjector {
  void injectRegistrationFragment(RegistrationFragment registrationFragment);
}
