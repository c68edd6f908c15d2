/*
 * Wraps SharedPreferences for the boolean and long values that ConfigManager2 reads and writes,
 * returning the given default when a key is absent.
 */
package app.config

import android.content.SharedPreferences

class ConfigsPreferences(private val configsPref: SharedPreferences) {
    /**
     * A single editor is shared by both put methods. Each apply updates memory at once and writes
     * to disk asynchronously.
     */
    private val editor: SharedPreferences.Editor = configsPref.edit()

    fun getBoolean(key: String, def: Boolean) = configsPref.getBoolean(key, def)

    fun getLong(key: String, def: Long) = configsPref.getLong(key, def)

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        editor.putLong(key, value).apply()
    }
}
