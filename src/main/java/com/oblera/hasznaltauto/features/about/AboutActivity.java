/*
 * Screen that hosts the about fragment, shown once in onCreate, and marks the "more" item as
 * selected in the navigation menu.
 */
package com.oblera.hasznaltauto.features.about;

import app.navigation.BaseNavigationActivity;

import android.os.Bundle;

import com.oblera.hasznaltauto.R;

public class AboutActivity extends BaseNavigationActivity {

    @Override
    public int getSelectedMenuId() {
        return R.id.menu_item_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragment(AboutFragment.newInstance(), "AboutFragment", false);
    }
}
