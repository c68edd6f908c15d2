/*
 * Declares member injection for PermissionDeniedFragment, called from
 * Hilt_PermissionDeniedFragment.injectFragment.
 */
package com.oblera.hasznaltauto.features.onboarding.ui.pages;

public interface PermissionDeniedFragmentInjector {
  void injectPermissionDeniedFragment(PermissionDeniedFragment fragment);
}
