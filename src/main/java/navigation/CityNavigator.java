/*
 * Delivers a chosen city to the calling screen, then leaves the city list.
 */
package navigation;

import android.app.Activity;

import app.navigation.BaseActivity;
import com.oblera.hasznaltauto.data.Settlement;

/**
 * Hands a city picked outside a search form to the screen that opened the city list, then closes
 * the list.
 */
public final class CityNavigator {

    private CityNavigator() {}

    public static void selectCity(Activity activity, Settlement city) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onCitySelected(city);
        }
        // Runs whatever the activity type, so the list closes even when no BaseActivity receives
        // the city.
        activity.onBackPressed();
    }
}
