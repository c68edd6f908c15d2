/*
 * Hosts the priority ad list inside the navigation-drawer activity. Intents carry a menu id under
 * "extra.menu.id", and onCreate shows a new PriorityAdListFragment.
 */
package com.oblera.hasznaltauto.features.smspriority.view;

import app.navigation.BaseNavigationActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.hasznaltauto.R;

public class PriorityActivity extends BaseNavigationActivity {

    /**
     * Uses the priority drawer entry as the menu id; createIntentWithMenu accepts any other id.
     */
    public static Intent createIntent(Context context) {
        return createIntentWithMenu(context, R.id.id_nav_drawer_menu_prio);
    }

    public static Intent createIntentWithMenu(Context context, int menuId) {
        final Intent intent = new Intent(context, PriorityActivity.class);
        intent.putExtra("extra.menu.id", menuId);
        return intent;
    }

    @Override
    public int getSelectedMenuId() {
        // Fixed to the priority entry, regardless of the menu id carried in the intent.
        return R.id.id_nav_drawer_menu_prio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(PriorityAdListFragment.newInstance(), "PriorityAdListFragment", false);
    }
}
