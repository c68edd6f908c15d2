/*
 * Static helper that puts the given EventTracker into a RegistrationFragment's analyticsManager
 * field and sets nothing else.
 */
package com.oblera.hasznaltauto.features.registration.view;

import com.oblera.hasznaltauto.manager.EventTracker;

public abstract class RegistrationFragmentMembersInjector {
  public static void injectAnalyticsManager(RegistrationFragment registrationFragment,
      EventTracker eventTracker) {
    registrationFragment.analyticsManager = eventTracker;
  }
}
