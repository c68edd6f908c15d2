/*
 * Answers whether notifications can currently reach the user by combining the runtime permission
 * with the app-level switch in system settings.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/** Whether the app may show push notifications (POST_NOTIFICATIONS on API 33+, and not blocked). */
class GetPushPermission(private val context: Context) {
    fun isGranted(): Boolean {
        // The runtime permission exists only from API 33, so below that only the system switch
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
