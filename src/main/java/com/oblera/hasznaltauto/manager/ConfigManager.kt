/*
 * Serves named config lists through callbacks from one shared instance built with its own Retrofit
 * client. Every public call is queued onto a single worker thread, so a read queued after
 * synchronizeConfigs sees the lists it downloaded; results come back through a main-looper
 * Handler. Download failures never reach callers as exceptions: synchronization still calls back,
 * and reads fall back to the cached copy or null.
 */
package com.oblera.hasznaltauto.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import api.AdApi
import app.config.BricksCache
import app.config.BricksPreferences
import app.config.ConfigKeyList
import app.config.ConfigManager2
import app.config.ConfigsPreferences
import com.oblera.hasznaltauto.data.ConfigArray
import com.oblera.hasznaltauto.data.ConfigData
import com.oblera.hasznaltauto.network.ApiBaseUrl
import com.oblera.hasznaltauto.network.GsonSingleton
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Downloads the server's config lists (categories, search forms, select lists, cities) and keeps
 * them in BricksCache; ConfigManager2 decides what is stale. synchronizeConfigs fetches the list
 * of names with their modification times and downloads those newer than the stored copy; a read
 * is served from the cache unless the list is missing or expired, then it is downloaded first.
 * Work runs on one background thread in call order; callbacks run on the main thread.
 */
class ConfigManager(
    private val api: AdApi,
    private val expiry: ConfigManager2,
    private val cache: BricksCache,
) {
    fun interface SyncCallback {
        fun onSynchronized()
    }

    fun interface ConfigStringCallback {
        fun onConfigString(value: String?)
    }

    fun interface ConfigDataCallback {
        fun onConfigData(data: ConfigData?)
    }

    /**
     * A daemon thread, so pending config work never keeps the process or a test JVM from exiting.
     */
    private val worker: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "config-manager").apply { isDaemon = true }
    }
    private val main = Handler(Looper.getMainLooper())

    fun synchronizeConfigs(callback: SyncCallback) {
        worker.execute {
            try {
                // A missing body counts as an empty list: nothing is downloaded, yet first start
                // is still cleared.
                val configs = api.getConfigList().execute().body().orEmpty()
                // An entry is refreshed when ConfigManager2 says so, or when the cache has no copy
                // even though its time is current.
                val stale = configs.filter { expiry.needsUpdate(it) || !cache.isCached(it) }
                Timber.d("Config lists to update: %s", ConfigArray.getExpiredNames(stale))
                // download throws on a failed response, so the first failure skips the remaining
                // lists and setFirstStart; the catch below takes over.
                stale.forEach { download(it.name, it) }
                expiry.setFirstStart(false)
            } catch (e: Exception) {
                // Offline or server error: the cached lists stay in use.
                Timber.w(e, "Config synchronization failed")
            }
            // Posted in every case, so callers waiting for synchronization always resume.
            main.post { callback.onSynchronized() }
        }
    }

    fun getConfigString(name: String, callback: ConfigStringCallback) {
        worker.execute {
            val value = load(name)
            main.post { callback.onConfigString(value) }
        }
    }

    /**
     * Parses the list as a ConfigData tree and walks down it along path: each value picks the
     * child with that key; a value with no matching child is skipped (e.g. the category of a list
     * that is not split by category). A null or empty path gives the root.
     */
    fun getConfigData(name: String, path: List<*>?, callback: ConfigDataCallback) {
        worker.execute {
            val data = load(name)?.let { raw ->
                try {
                    // Gson parse errors are RuntimeExceptions, caught below, so a list that is not
                    // a tree gives null instead of killing the worker task.
                    GsonSingleton.getGson().fromJson(raw, ConfigData::class.java)
                } catch (e: RuntimeException) {
                    Timber.w(e, "Config %s is not a key/value tree", name)
                    null
                }
            }?.let { root -> walk(root, path) }
            main.post { callback.onConfigData(data) }
        }
    }

    private fun walk(root: ConfigData, path: List<*>?): ConfigData {
        var node = root
        // Keys are compared as text. A path of ["5", 12] picks child "5", then its child "12"; if
        // "5" has no child "12", the result stays at "5".
        path?.forEach { key ->
            node.items?.firstOrNull { it.key == key?.toString() }?.let { node = it }
        }
        return node
    }

    /** The cached copy unless missing or expired; then a fresh download, or the stale copy. */
    private fun load(name: String): String? {
        val cached = cache.getValue(name)
        // An empty cached value counts as no copy, and a fresh copy skips the download entirely.
        if (cached.isNotEmpty() && !expiry.isExpired(name)) return cached
        return try {
            download(name, null)
        } catch (e: Exception) {
            Timber.w(e, "Config %s could not be downloaded", name)
            // On a failed download an expired copy is still returned; the caller gets null only
            // when nothing is cached.
            cached.ifEmpty { null }
        }
    }

    private fun download(name: String, item: ConfigArray?): String? {
        // A blocking call, made only from tasks running on the worker thread.
        val response = api.getConfig(name).execute()
        val body = response.body()?.string()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("HTTP ${response.code()} for config $name")
        }
        cache.putValue(name, body)
        // The sync path passes its entry from the config list to markUpdated; a read, which has no
        // entry, records markUpdatedNow instead.
        if (item != null) expiry.markUpdated(item) else expiry.markUpdatedNow(name)
        return body
    }

    companion object {
        @Volatile
        private var instance: ConfigManager? = null

        /** The shared instance, made on first call with its own client (config lists need no login). */
        @JvmStatic
        fun getOrCreate(context: Context): ConfigManager =
            instance ?: synchronized(this) {
                // Checked again under the lock, with a volatile field, so concurrent first calls
                // build one instance; the application context is kept so that no activity is held.
                instance ?: create(context.applicationContext ?: context).also { instance = it }
            }

        /**
         * Throws until getOrCreate has run once, and again after reset.
         */
        @JvmStatic
        fun getInstance(): ConfigManager =
            instance ?: throw IllegalStateException("ConfigManager.getOrCreate must be called first")

        private fun create(context: Context): ConfigManager {
            val api = Retrofit.Builder()
                .baseUrl(ApiBaseUrl.resolve(ApiBaseUrl.DEFAULT))
                .client(OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonSingleton.getGson()))
                .build()
                .create(AdApi::class.java)
            return ConfigManager(
                api,
                ConfigManager2(ConfigsPreferences(context.getSharedPreferences("configs", Context.MODE_PRIVATE)), ConfigKeyList()),
                BricksCache(BricksPreferences(context.getSharedPreferences("bricks", Context.MODE_PRIVATE))),
            )
        }

        /** Forgets the shared instance (tests start each case fresh). */
        @JvmStatic
        fun reset() {
            instance = null
        }
    }
}
