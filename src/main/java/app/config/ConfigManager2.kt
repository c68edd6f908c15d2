/*
 * Decides when cached configs need refreshing, using timestamps stored per key in
 * ConfigsPreferences. needsUpdate compares the stored stamp with an item's modification time.
 * isExpired applies a five-minute window, but only to keys in ConfigKeyList. markUpdated and
 * markUpdatedNow write the stamps these checks later read, and a separate flag records first
 * start.
 */
package app.config

import com.oblera.hasznaltauto.data.ConfigArray

class ConfigManager2(
    private val localConfigsDataSource: ConfigsPreferences,
    private val frequentlyUpdatedConfigs: ConfigKeyList,
) {
    companion object

    // A 13-digit timestamp is taken to be in milliseconds
    private fun isMillis(l: Long) = l.toString().length == 13
    private fun toSeconds(l: Long) = if (isMillis(l)) l / 1000 else l
    private fun nowSeconds(): Long = System.currentTimeMillis() / 1000
    /**
     * The result is in milliseconds, 300,000 ms before now.
     */
    private fun cacheThreshold(): Long = System.currentTimeMillis() - (5 * 60) * 1000
    /**
     * Example: a stored 10-digit seconds value stays as is, while the 13-digit threshold is
     * divided by 1000. A never-stored key reads as 0, so a listed key with no stamp is always
     * expired.
     */
    fun isExpired(key: String): Boolean = isFrequentlyUpdated(key) && toSeconds(cacheThreshold()) > toSeconds(localConfigsDataSource.getLong(key, 0))
    /**
     * A missing stamp reads as 0, so any positive modificationTime needs an update until
     * markUpdated stores that time.
     */
    fun needsUpdate(item: ConfigArray): Boolean = toSeconds(localConfigsDataSource.getLong(item.name, 0)) < item.modificationTime
    /**
     * Defaults to true until setFirstStart writes a value.
     */
    fun isFirstStart(): Boolean = localConfigsDataSource.getBoolean("config.manager.is_first_start", true)
    fun isFrequentlyUpdated(key: String): Boolean = frequentlyUpdatedConfigs.containsKey(key)
    fun markUpdated(item: ConfigArray) = localConfigsDataSource.putLong(item.name, item.modificationTime)
    /**
     * Stores seconds; isExpired normalises both sides to seconds before the compare.
     */
    fun markUpdatedNow(key: String) = localConfigsDataSource.putLong(key, nowSeconds())
    fun setFirstStart(value: Boolean) = localConfigsDataSource.putBoolean("config.manager.is_first_start", value)
}
