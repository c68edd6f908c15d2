/*
 * Keeps one Context in a static field: the application context when there is one, or else the one
 * given. Reading context before init throws IllegalStateException.
 */
package app.context

import android.content.Context

/**
 * Holds the application context for classes built without one (LocalSettings()); the
 * application calls init first thing in onCreate.
 */
object AppContextHolder {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    val context: Context
        get() = appContext ?: throw IllegalStateException("AppContextHolder.init has not been called")
}
