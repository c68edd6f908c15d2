/*
 * Opens a screen that shows a list of ads in an AdListFragment, configured from intent extras that
 * the static factory methods build. createIntentForMenu works out the notification, saving and
 * ordering flags from the menu id and passes them to createIntentWithOptions, which keeps the menu
 * JSON in the MenuPreferences singleton and puts the category name and flags into extras. onCreate
 * reads those extras back, using defaults for any that are missing, and adds the fragment under
 * the tag "AdListFragment". Later callbacks look the fragment up by that tag to refresh the list
 * or re-check location settings.
 */
package com.oblera.hasznaltauto.features.adlist.view;

import app.textutil.KeyboardHelper;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.navigation.BaseActivity;

import com.google.gson.JsonElement;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.Settlement;
import com.oblera.hasznaltauto.features.location.LocationFragment;

import app.menu.MenuPreferences;

public class AdListActivity extends BaseActivity {

    /**
     * Set in onCreate before the fragment is built, because isLocationAvailable needs it there.
     */
    private LocationManager locationManager;

    /**
     * Comes from the "extra.menu" extra and defaults to the search menu id, for example when the
     * intent came from createIntentForCategory.
     */
    private int menuId;

    /**
     * True only when the GPS provider is on, checkLocationPermission returns 1 and the permission
     * manager reports using the current location; it is evaluated once, in onCreate.
     */
    private boolean isLocationAvailable() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && checkLocationPermission() == 1 && permissionManager.isUsingCurrentLocation();
    }

    /**
     * Creates an intent to start the activity for a menu with all the required fields set
     */
    public static Intent createIntentForMenu(Context context, JsonElement menu, int menuId) {
        // The search menu gives notification false, saving false and ordering true. The
        // notification menu gives true, true and false. Any other id gives false, true and false.
        return createIntentWithOptions(context, menu, menuId,
                R.id.id_nav_drawer_menu_notification == menuId,
                R.id.id_nav_drawer_menu_search != menuId,
                R.id.id_nav_drawer_menu_search == menuId);
    }

    /**
     * Creates an intent to start the activity for a menu with all the required fields set
     */
    public static Intent createIntentWithOptions(Context context,
                                                 JsonElement menu,
                                                 int menuId,
                                                 boolean notification,
                                                 boolean needSaving,
                                                 boolean needOrdering) {
        Intent intent = new Intent(context, AdListActivity.class);
        // The menu JSON goes into the MenuPreferences singleton rather than into the intent, so
        // each call replaces the previously stored menu.
        MenuPreferences.getInstance().setMenu(menu);
        // The menu must be a JSON object with a string "kategoriaNev" member, otherwise the Gson
        // accessors fail.
        intent.putExtra("extra.category", menu.getAsJsonObject().get("kategoriaNev").getAsString());
        intent.putExtra("extra.menu", menuId);
        intent.putExtra("extra.notification", notification);
        intent.putExtra("extra.need.saving", needSaving);
        intent.putExtra("extra.need.ordering", needOrdering);
        return intent;
    }

    /**
     * Creates an intent to start the activity for a category with all the required fields set
     */
    public static Intent createIntentForCategory(Context context, String category) {
        Intent intent = new Intent(context, AdListActivity.class);
        // Clears any menu stored by an earlier menu intent, so it does not carry over. With only
        // the category set, onCreate uses the search menu id, notification false, saving true and
        // ordering true.
        MenuPreferences.getInstance().setMenu(null);
        intent.putExtra("extra.category", category);
        return intent;
    }

    private void showLocationFragment() {
        showFragment(LocationFragment.newInstance(), "LocationFragment", true);
    }

    private void showLocationFragmentIfNeeded() {
        // Clearing the flag after showing the fragment keeps the prompt to one showing per pending
        // request.
        if (permissionManager.isLocationPromptPending()) {
            showLocationFragment();
            permissionManager.setLocationPromptPending(false);
        }
    }

    private void refreshAdListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AdListFragment");
        // The instanceof check also covers a null result when no fragment carries the tag yet.
        if (fragment instanceof AdListFragment) {
            ((AdListFragment) fragment).refreshList();
        }
    }

    @Override
    protected void onLoginResult(boolean success, int requestCode) {
        super.onLoginResult(success, requestCode);
        switch (requestCode) {
            // Only request code 5432 is handled, and only when the current location is in use.
            case 5432:
                if (permissionManager.isUsingCurrentLocation()) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("AdListFragment");
                    if (fragment instanceof AdListFragment) {
                        AdListFragment adListFragment = (AdListFragment) fragment;
                        adListFragment.checkLocationSettings();
                    }
                }
        }
    }

    public int getMenuId() {
        return menuId;
    }

    @Override
    public void onCitySelected(Settlement city) {
        super.onCitySelected(city);
        // getCurrentFocus can be null, and its window token is needed to hide the keyboard.
        if (getCurrentFocus() != null) {
            KeyboardHelper.hideKeyboard(this, this.getCurrentFocus().getWindowToken());
        }
        // Reloads the list so it reflects the newly selected city.
        refreshAdListFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        menuId = getIntent().getIntExtra("extra.menu", R.id.id_nav_drawer_menu_search);
        showFragment(
                AdListFragment.newInstance(
                        getIntent().getStringExtra("extra.category"),
                        getIntent().getBooleanExtra("extra.notification", false),
                        getIntent().getBooleanExtra("extra.need.saving", true),
                        getIntent().getBooleanExtra("extra.need.ordering", true),
                        this.isLocationAvailable(),
                        menuId
                ),
                "AdListFragment",
                false);
        // Runs after the list fragment has been set up.
        showLocationFragmentIfNeeded();
    }
}
