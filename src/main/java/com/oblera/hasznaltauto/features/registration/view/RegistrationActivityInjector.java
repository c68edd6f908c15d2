/*
 * Contract the component implements to inject a RegistrationActivity's fields.
 */
package com.oblera.hasznaltauto.features.registration.view;

public interface RegistrationActivityInjector {
  void injectRegistrationActivity(RegistrationActivity registrationActivity);
}
