/*
 * Maps each drawer Screen to the Intent that opens it. Most entries point at an activity class.
 * Contact builds a mail intent instead, and only MyAds replaces the whole task.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.Screen
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.about.AboutActivity
import com.oblera.hasznaltauto.features.favourite.FavouriteListActivity
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.myad.view.MyAdsActivity
import com.oblera.hasznaltauto.features.notification.view.NotificationActivity
import com.oblera.hasznaltauto.features.profile.ui.ProfileActivity
import com.oblera.hasznaltauto.features.savedsearchlist.ui.SavedSearchListActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.features.settings.SettingsActivity
import storage.DataStore

/**
 * The Compose drawer's item-to-screen table, the same as BaseNavigationActivity.navigateToScreen
 * (signing out goes through the login screen, whose presenter signs the session out). configValues
 * is passed along by the callers and not read.
 */
@Suppress("UNUSED_PARAMETER")
fun navigationMenuItemToActivityIntent(item: Screen, context: Context, configValues: DataStore): Intent =
    when (item) {
        // Home and Search lead to the same search screen, built through
        // SearchActivity.createIntent rather than a plain class intent.
        Screen.Home, Screen.Search -> SearchActivity.createIntent(context, false)
        Screen.Favorites -> Intent(context, FavouriteListActivity::class.java)
        Screen.SavedSearches -> Intent(context, SavedSearchListActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so pressing
        // back from My Ads leaves the app instead of returning to the previous screen.
        Screen.MyAds -> Intent(context, MyAdsActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Messages and Notifications share one notification screen.
        Screen.Messages, Screen.Notifications -> Intent(context, NotificationActivity::class.java)
        Screen.Profile -> Intent(context, ProfileActivity::class.java)
        Screen.Login, Screen.Logout -> Intent(context, LoginActivity::class.java)
        Screen.Settings -> Intent(context, SettingsActivity::class.java)
        // ACTION_SENDTO with a mailto Uri lets only mail apps answer. The address comes from the
        // feedback_email string resource, and no subject or body is set.
        Screen.Contact -> Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.feedback_email), null))
        Screen.About -> Intent(context, AboutActivity::class.java)
    }
