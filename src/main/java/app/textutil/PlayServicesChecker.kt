/*
 * Reports whether Google Play services can be used on this device; any status other than success
 * counts as unavailable.
 */
package app.textutil

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesChecker {

    // 0 is ConnectionResult.SUCCESS
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
}
