/*
 * Declares member injection for OnboardingFragment, called from
 * Hilt_OnboardingFragment.injectFragment.
 */
package com.oblera.hasznaltauto.features.onboarding.ui.pages;

public interface OnboardingFragmentInjector {
  void injectOnboardingFragment(OnboardingFragment fragment);
}
