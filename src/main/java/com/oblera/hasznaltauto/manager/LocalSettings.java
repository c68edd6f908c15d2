/*
 * Wraps one private SharedPreferences file behind typed getters and setters, each bound to its own
 * key with its own default. Every setter writes through apply(), so the new value can be read at
 * once from any instance opened on the same file while the disk write finishes in the background.
 * Nothing else is cached here. Unset flags read as their defaults; for example, onboarding and the
 * search tooltip read as shown and location use as off.
 */
package com.oblera.hasznaltauto.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.UUID;

import app.context.AppContextHolder;

/**
 * The app's local settings and one-time flags, kept in SharedPreferences ("local_settings").
 * Built without arguments: the context comes from AppContextHolder.
 */
public class LocalSettings {

    static final String PREFS = "local_settings";

    private static final String KEY_THEME_MODE = "theme_mode";
    private static final String KEY_CURRENT_LOCATION = "use_current_location";
    private static final String KEY_CITY_NAME = "city_location_name";
    private static final String KEY_CITY_LAT = "city_location_lat";
    private static final String KEY_CITY_LON = "city_location_lon";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_LOCATION_PROMPT = "location_prompt_pending";
    private static final String KEY_PERMISSION_GRANTED = "location_permission_granted";
    private static final String KEY_FALLBACK_SHOWN = "location_fallback_shown";
    private static final String KEY_FALLBACK_ENABLED = "location_fallback_enabled";
    private static final String KEY_SEARCH_TOOLTIP = "show_search_tooltip";
    private static final String KEY_ONBOARDING = "show_onboarding";
    private static final String KEY_FIRST_AI_FLOW = "first_ai_flow";
    private static final String KEY_FIRST_COMPARISON = "first_comparison";
    private static final String KEY_WIFI_HD = "hd_images_only_on_wifi";
    private static final String KEY_WIFI_DIALOG_SHOWN = "wifi_dialog_shown";

    private final SharedPreferences prefs;

    /**
     * Opens the file right away, so AppContextHolder must already hold a context when this
     * constructor runs.
     */
    public LocalSettings() {
        this(AppContextHolder.getContext());
    }

    public LocalSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** AppCompatDelegate night mode; follows the system until one is stored. */
    public int getThemeMode() {
        // ThemeMode.fromNightMode maps the stored int back to a choice, turning an unknown value
        // into System.
        return prefs.getInt(KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void setThemeMode(int nightMode) {
        // Stores any int as given, with no check that it is one of ThemeMode's constants.
        prefs.edit().putInt(KEY_THEME_MODE, nightMode).apply();
    }

    public boolean isUsingCurrentLocation() {
        return prefs.getBoolean(KEY_CURRENT_LOCATION, false);
    }

    public void setCurrentLocation(boolean enabled) {
        prefs.edit().putBoolean(KEY_CURRENT_LOCATION, enabled).apply();
    }

    /** Whether the result list still has to offer the location settings page once. */
    public boolean isLocationPromptPending() {
        // Reads false on a fresh install, so nothing is pending until
        // setLocationPromptPending(true) is called.
        return prefs.getBoolean(KEY_LOCATION_PROMPT, false);
    }

    public void setLocationPromptPending(boolean pending) {
        prefs.edit().putBoolean(KEY_LOCATION_PROMPT, pending).apply();
    }

    public boolean hasCityLocation() {
        // Needs both coordinates; a saved city name alone doesn't count, and setCityLocationString
        // never makes this true.
        return prefs.contains(KEY_CITY_LAT) && prefs.contains(KEY_CITY_LON);
    }

    /** The saved city's coordinates, or null when no city is saved. */
    public Location getCityLocation() {
        if (!hasCityLocation()) {
            return null;
        }
        Location location = new Location("city");
        // SharedPreferences has no double type, so each coordinate is kept as its exact 64-bit
        // pattern: 47.5 written through doubleToLongBits reads back as exactly 47.5. The 0 default
        // is never used, because of the check above.
        location.setLatitude(Double.longBitsToDouble(prefs.getLong(KEY_CITY_LAT, 0)));
        location.setLongitude(Double.longBitsToDouble(prefs.getLong(KEY_CITY_LON, 0)));
        return location;
    }

    public String getCityLocationString() {
        // Gives empty text, not null, when no name was saved.
        return prefs.getString(KEY_CITY_NAME, "");
    }

    public void setCityLocationString(String name) {
        prefs.edit().putString(KEY_CITY_NAME, name).apply();
    }

    public void setCityLocation(double latitude, double longitude) {
        // Both coordinates go into one edit, so a reader never sees one without the other.
        prefs.edit().putLong(KEY_CITY_LAT, Double.doubleToLongBits(latitude))
                .putLong(KEY_CITY_LON, Double.doubleToLongBits(longitude)).apply();
    }

    /** Forgets the saved city, its name and coordinates. */
    public void clearLocation() {
        // Leaves the use-current-location switch as it is.
        prefs.edit().remove(KEY_CITY_NAME).remove(KEY_CITY_LAT).remove(KEY_CITY_LON).apply();
    }

    /** A random id made once per installation and kept afterwards. */
    public String getOrCreateDeviceId() {
        // The first call stores a new UUID; every later call returns that same string until the
        // app's data is cleared.
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public void setPermissionGranted(boolean granted) {
        prefs.edit().putBoolean(KEY_PERMISSION_GRANTED, granted).apply();
    }

    /** The location permission is asked until it has once been granted. */
    public boolean shouldRequestPermission() {
        // Defaults to asking; setPermissionGranted(false) later makes it ask again.
        return !prefs.getBoolean(KEY_PERMISSION_GRANTED, false);
    }

    public boolean isLocationFallbackShown() {
        return prefs.getBoolean(KEY_FALLBACK_SHOWN, false);
    }

    public boolean isLocationFallbackEnabled() {
        // Unlike the other location flags, this one starts as true.
        return prefs.getBoolean(KEY_FALLBACK_ENABLED, true);
    }

    public boolean shouldShowSearchTooltip() {
        // The tooltip and onboarding start on and stay on until their setters store false.
        return prefs.getBoolean(KEY_SEARCH_TOOLTIP, true);
    }

    public void setShowSearchTooltip(boolean show) {
        prefs.edit().putBoolean(KEY_SEARCH_TOOLTIP, show).apply();
    }

    public boolean shouldShowOnboarding() {
        return prefs.getBoolean(KEY_ONBOARDING, true);
    }

    public void setShowOnboarding(boolean show) {
        prefs.edit().putBoolean(KEY_ONBOARDING, show).apply();
    }

    public boolean isFirstAiFlow() {
        // Both first-time flags read true until they are explicitly set otherwise.
        return prefs.getBoolean(KEY_FIRST_AI_FLOW, true);
    }

    public void setFirstAiFlow(boolean first) {
        prefs.edit().putBoolean(KEY_FIRST_AI_FLOW, first).apply();
    }

    public boolean getFirstComparison() {
        return prefs.getBoolean(KEY_FIRST_COMPARISON, true);
    }

    public void setFirstComparison(boolean first) {
        prefs.edit().putBoolean(KEY_FIRST_COMPARISON, first).apply();
    }

    /** HD images only on Wi-Fi; on by default. */
    public boolean isWifiHdEnabled() {
        return prefs.getBoolean(KEY_WIFI_HD, true);
    }

    public void setWifiHd(boolean enabled) {
        prefs.edit().putBoolean(KEY_WIFI_HD, enabled).apply();
    }

    /** Turning the Wi-Fi-only restriction off allows HD images on any network. */
    public void setHdImagesEnabled(boolean wifiOnly) {
        setWifiHd(wifiOnly);
    }

    /** The HD-over-mobile-data prompt is due while the Wi-Fi-only restriction is on. */
    public boolean shouldShowLocationDialog() {
        return isWifiHdEnabled();
    }

    public boolean isWifiDialogShown() {
        return prefs.getBoolean(KEY_WIFI_DIALOG_SHOWN, false);
    }

    public void markWifiDialogShown() {
        // Once set, nothing in this class sets it back to false.
        prefs.edit().putBoolean(KEY_WIFI_DIALOG_SHOWN, true).apply();
    }
}
