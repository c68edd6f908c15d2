/*
 * Reports the phone input feature as enabled, since isEnabled always returns true.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone;

public abstract class PhoneInputEnabled {

  public static boolean isEnabled() {
    return true;
  }
}
