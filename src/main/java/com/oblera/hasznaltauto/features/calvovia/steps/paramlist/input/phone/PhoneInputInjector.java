/*
 * Injects dependencies into a PhoneInputFragment, called once from Hilt_PhoneInputFragment on
 * attach.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone;

public interface PhoneInputInjector {
  void inject(PhoneInputFragment phoneInputFragment);

}
