/*
 * Debug output gated by a mutable flag that starts off, so log drops everything until
 * setEnabled(true).
 */
package ads.logging

import android.util.Log

/** Debug log of the ad loader: writes "key: value" lines under the "Veldanor" tag while enabled. */
class Logger {
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun log(key: String, value: Any?) {
        if (enabled) {
            Log.d(TAG, "$key: $value")
        }
    }

    private companion object {
        const val TAG = "Veldanor"
    }
}
