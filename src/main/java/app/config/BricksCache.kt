/*
 * Reads and writes cached string values in BricksPreferences, where an empty string counts as
 * nothing cached.
 */
package app.config

import com.oblera.hasznaltauto.data.ConfigArray

class BricksCache(private val localBricksDataSource: BricksPreferences) {
    companion object

    /**
     * An item is cached only when a non-empty string is stored under its name, so a stored ""
     * reads as not cached.
     */
    fun isCached(item: ConfigArray) = localBricksDataSource.getString(item.name, "") != ""
    fun getValue(key: String) = localBricksDataSource.getString(key, "") ?: ""
    fun putValue(key: String, value: String) {
        localBricksDataSource.putString(key, value)
    }
}
