/*
 * Wraps SharedPreferences for string reads and writes under a caller-supplied key.
 */
package app.config

import android.content.SharedPreferences

class BricksPreferences(private val bricksPref: SharedPreferences) {
    /**
     * One editor is created up front and reused by every write.
     */
    private val editor: SharedPreferences.Editor = bricksPref.edit()

    fun getString(key: String, fallback: String) = bricksPref.getString(key, fallback)

    fun putString(key: String, value: String) {
        editor.putString(key, value).apply()
    }
}
