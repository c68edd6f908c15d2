/*
 * Checks VeldanorManager.showVeldanorInSlot against a StubServer whose base URL is set through
 * AdServerUrl's property. Each call builds a new manager and polls the main looper until its
 * callback delivers a model. For a known slot the model carries a response; for an unknown one it
 * carries a null response and still reports the requested position.
 */
package com.oblera.hasznaltauto.manager

import ads.core.AdServerUrl
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/** J18: a known list/detail zone fills its slot from the ad server stand-in; an unknown zone gets no ad, so the slot hides. */
@RunWith(RobolectricTestRunner::class)
class VeldanorManagerTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty(AdServerUrl.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(AdServerUrl.PROPERTY)
        server.stop()
    }

    /**
     * Polls every 20 ms for up to 10 seconds. The !! fails the test if the callback never came.
     */
    private fun show(type: String, position: Int): VeldanorExtModel {
        var shown: VeldanorExtModel? = null
        VeldanorManager(ApplicationProvider.getApplicationContext())
            .showVeldanorInSlot(type, "CUSTOM_PARAM_NONE", "szemelyauto", 0, position) { shown = it }
        val until = System.currentTimeMillis() + 10_000
        while (shown == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shown!!
    }

    @Test
    fun knownZonesFillTheSlotUnknownHidesIt() {
        // Position 0 of the list slot returns a text response.
        val list = show("list_veldanor", 0)
        assertEquals(0, list.position)
        assertTrue(list.veldanorResponse!!.isText())
        // The detail slot at position -1 returns a response with an image.
        assertNotNull(show("detail_veldanor", -1).veldanorResponse?.image)
        // Position 3 of the list slot gets no response, yet the model still reports position 3.
        val unknown = show("list_veldanor", 3)
        assertEquals(3, unknown.position)
        assertNull(unknown.veldanorResponse)
    }
}
