/*
 * Opens the app's notification settings screen from any context.
 */
package app.textutil

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system's notification settings page of this app. */
object SystemSettingsOpener {
    fun open(context: Context) {
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
