/*
 * Two in-memory flags that are false when the process starts and are never saved, so every new
 * process begins with both cleared; each setter simply overwrites its flag.
 */
package app.device

/**
 * Process-wide flags about what has run in this process: the start screen finished its start,
 * and the CalvoVia (ad insertion) flow was opened from the drawer.
 */
object DeviceHelper {
    private var appStarted = false
    private var calvoViaStarted = false

    fun setAppStarted(started: Boolean) {
        appStarted = started
    }

    fun isAppStarted(): Boolean = appStarted

    fun setCalvoViaStarted(started: Boolean) {
        calvoViaStarted = started
    }

    fun isCalvoViaStarted(): Boolean = calvoViaStarted
}
