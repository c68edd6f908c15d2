/*
 * Sets up logging once per Application creation and plants a debug tree only in builds whose
 * manifest marks them debuggable.
 */
package app.startup

import android.app.Application
import android.content.pm.ApplicationInfo
import timber.log.Timber

/**
 * The application's first start-up step: logging. A debuggable build logs through Timber's
 * DebugTree (planted once, even if the application is created again in the same process).
 */
object StartupInitializer {

    @JvmStatic
    fun initialize(application: Application) {
        // Infix and binds tighter than !=, so this reads (flags and FLAG_DEBUGGABLE) != 0.
        val debuggable = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (debuggable && Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
