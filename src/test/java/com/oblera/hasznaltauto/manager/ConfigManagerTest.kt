/*
 * Checks how ConfigManager caches config lists it downloads from a StubServer started on a free
 * port. setUp points ApiBaseUrl's property at the server and resets the manager, and tearDown
 * undoes both. The await helper turns the manager's callbacks into return values by pumping the
 * main looper. Each test syncs, changes the server's copy through its store, then reads again to
 * see whether the cache or the server answers.
 */
package com.oblera.hasznaltauto.manager

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.oblera.hasznaltauto.data.ConfigData
import com.oblera.hasznaltauto.network.ApiBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * Config lists (J01 start: categories, search forms, select lists, cities) come from the server
 * on sync and are then served from the cache until the server reports a newer list; the
 * frequently updated lists (makes/models) are fetched again once their copy is five minutes old.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigManagerTest {

    private lateinit var server: StubServer
    private lateinit var context: Context

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and baseUrl() reports the one chosen.
        server = StubServer.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        // getOrCreate hands out a shared manager, so it is reset before and after each test to
        // keep caches from leaking between tests.
        ConfigManager.reset()
        context = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        ConfigManager.reset()
    }

    /**
     * Starts the call, then drains the main looper every 5 ms for up to 10 seconds until the
     * callback fires. The NONE sentinel tells "no callback yet" apart from a callback that
     * delivered null. check then fails with IllegalStateException on timeout.
     */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: Any? = NONE
        start { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result === NONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        check(result !== NONE) { "no callback" }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun sync(manager: ConfigManager) = await<Unit> { done -> manager.synchronizeConfigs { done(Unit) } }

    private fun string(manager: ConfigManager, name: String) =
        await<String?> { done -> manager.getConfigString(name) { done(it) } }

    private fun data(manager: ConfigManager, name: String, path: List<String>?) =
        await<ConfigData?> { done -> manager.getConfigData(name, path) { done(it) } }

    /**
     * Maps the "i" array to its "k" keys; a null raw string throws in the parser.
     */
    private fun categories(raw: String?) =
        JsonParser.parseString(raw).asJsonObject.getAsJsonArray("i").map { it.asJsonObject.get("k").asString }

    @Test
    fun listIsDownloadedOnSyncThenServedFromCacheUntilTheServerHasANewerOne() {
        val manager = ConfigManager.getOrCreate(context)
        sync(manager)
        assertEquals(listOf("szemelyauto", "motor"), categories(string(manager, "kategoriakApi")))

        // Changed on the server under the same modification time: the cached copy is still served.
        val changed = JsonParser.parseString("""{"k":"kategoriakApi","i":[{"k":"hajo","v":"Hajó"}]}""")
        // The new content is stored with the modification time 1700000000, and the next sync still
        // keeps the cached list.
        server.store().putConfig("kategoriakApi", changed, 1700000000)
        sync(manager)
        assertEquals(listOf("szemelyauto", "motor"), categories(string(manager, "kategoriakApi")))

        // A newer modification time: the next sync downloads it.
        server.store().putConfig("kategoriakApi", changed, 1800000000)
        sync(manager)
        assertEquals(listOf("hajo"), categories(string(manager, "kategoriakApi")))
    }

    @Test
    fun frequentlyUpdatedListIsReadFreshAfterFiveMinutesAndWalkedAlongTheSelectedKeys() {
        val manager = ConfigManager.getOrCreate(context)
        sync(manager)
        // The category matches no child and is skipped; the make picks its models.
        val bmw = data(manager, "modellekSzemelyauto", listOf("szemelyauto", "2"))!!
        assertEquals(listOf("320", "X5"), bmw.items.map { it.value })

        server.store().putConfig(
            "modellekSzemelyauto",
            JsonParser.parseString("""{"k":"modellekSzemelyauto","i":[{"k":"2","v":"BMW","i":[{"k":"23","v":"i3"}]}]}"""),
            1700000000,
        )
        // Read again within five minutes of its download: the cached copy.
        assertEquals(listOf("320", "X5"), data(manager, "modellekSzemelyauto", listOf("2"))!!.items.map { it.value })
        // Five minutes later it is read fresh.
        context.getSharedPreferences("configs", Context.MODE_PRIVATE).edit()
            .putLong("modellekSzemelyauto", System.currentTimeMillis() / 1000 - 301).commit()
        assertEquals(listOf("i3"), data(manager, "modellekSzemelyauto", listOf("2"))!!.items.map { it.value })
    }

    @Test
    fun offlineTheCachedListsStayInUse() {
        val manager = ConfigManager.getOrCreate(context)
        sync(manager)
        server.stop()
        // With the server stopped, sync still calls back, so await returns and the cached lists
        // stay in use.
        sync(manager)
        assertEquals(listOf("szemelyauto", "motor"), categories(string(manager, "kategoriakApi")))
        // An expired list that can't be downloaded falls back to the stale copy.
        assertEquals(4, data(manager, "markakSzemelyauto", null)!!.items.size)
        // A list never downloaded gives null.
        assertTrue(string(manager, "nincsIlyen") == null)
    }

    private companion object {
        /**
         * A private object that no callback can deliver, used only as the "no result yet" marker.
         */
        val NONE = Any()
    }
}
