/*
 * Lists the screens the drawer can open, each paired with the string resource its menu item shows
 * as title. Ordinal and values() follow declaration order, so moving an entry changes both.
 */
package app.navigation

import androidx.annotation.StringRes
import com.oblera.hasznaltauto.R

/** The drawer's screens, each with its menu title. */
enum class Screen(@StringRes val titleRes: Int) {
    Home(R.string.nav_screen_home),
    Search(R.string.nav_screen_search),
    Favorites(R.string.nav_screen_favorites),
    SavedSearches(R.string.nav_screen_saved_searches),
    MyAds(R.string.nav_screen_my_ads),
    Messages(R.string.nav_screen_messages),
    Profile(R.string.nav_screen_profile),
    Notifications(R.string.nav_screen_notifications),
    Logout(R.string.nav_screen_logout),
    Login(R.string.nav_screen_login),
    Settings(R.string.nav_screen_settings),
    Contact(R.string.nav_screen_contact),
    About(R.string.nav_screen_about),
}
