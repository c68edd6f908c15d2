package app.textutil

import android.content.Context
import g4.j_2

object PlayServicesChecker {

    // 0 is ConnectionResult.SUCCESS
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean =
            j_2.p().i(context) == 0
}
