/*
 * Hosts the personal settings screen: on creation it shows a new PersonalSettingsFragment under a
 * fixed tag, and it reports the personal settings navigation id.
 */
package com.oblera.hasznaltauto.features.personalsettings.view;

import android.os.Bundle;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.activity.BaseActivity;

/**
 * Displays personal profile settings like email, name, password.
 */
public class PersonalSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(PersonalSettingsFragment.newInstance(), "PersonalSettingsFragment", false);
    }

    @Override
    public int getNavigationId() {
        return R.id.navigation_personal_settings;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart rather than onCreate, so the title is applied again each time the
        // activity comes back to the foreground.
        setToolbarTitle(R.string.personal_settings);
    }
}
