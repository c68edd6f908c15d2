/*
 * Contract the component implements so Hilt_ProfileFragment can inject a ProfileFragment.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile;

public interface ProfileFragmentInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
