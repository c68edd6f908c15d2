/*
 * Static helper that stores the given DataStore into a ProfileFragment's configValues field and
 * sets nothing else.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile;

import storage.DataStore;

public abstract class ProfileFragmentMembersInjector {
  public static void injectConfigValues(ProfileFragment profileFragment,
      DataStore dataStore) {
    profileFragment.configValues = dataStore;
  }
}
