/*
 * Static helper that stores the given EventTracker in the fragment's analyticsManager field,
 * replacing any earlier value, null included.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check;

import com.oblera.hasznaltauto.manager.EventTracker;

public abstract class CheckFragmentMembersInjector {
  public static void injectManager(CheckFragment instance, EventTracker manager) {
    instance.analyticsManager = manager;
  }
}
