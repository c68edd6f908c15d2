/*
 * Concrete registration screen; the injection wiring comes from HiltRegistrationActivity.
 */
package com.oblera.hasznaltauto.features.registration.view;

public final class RegistrationActivity extends HiltRegistrationActivity {
  public RegistrationActivity() {
    // layout resource id
    super(2131492899);
  }
}
