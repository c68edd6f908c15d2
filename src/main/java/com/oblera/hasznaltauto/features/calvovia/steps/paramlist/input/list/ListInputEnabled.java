/*
 * Reports the list input feature as enabled, since isEnabled always returns true.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list;

public abstract class ListInputEnabled {

  public static boolean isEnabled() {
    return true;
  }
}
