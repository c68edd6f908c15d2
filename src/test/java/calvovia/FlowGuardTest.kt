/*
 * Checks the guard that the insertion screens run before they build their views.
 * calvovia.form.DeviceHelper.isFlowLost reads the started flag set through
 * app.device.DeviceHelper, finishes the activity and returns true when the flag is off. Because
 * the flag is static, tearDown clears it after each test.
 */
package calvovia

import android.app.Activity
import calvovia.form.DeviceHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J39: the insertion screens build their views only when the drawer opened the flow in this
 * process; an activity brought back without it (its in-memory form is gone) is finished instead.
 */
@RunWith(RobolectricTestRunner::class)
class FlowGuardTest {

    @After
    fun tearDown() = app.device.DeviceHelper.setCalvoViaStarted(false)

    @Test
    fun screensBuildOnlyInAFlowOpenedFromTheDrawer() {
        // A bare Activity stands for a screen restored without the flow; isFlowLost reports the
        // loss and finishes it.
        val restored = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(DeviceHelper.isFlowLost(restored))
        assertTrue(restored.isFinishing)

        app.device.DeviceHelper.setCalvoViaStarted(true)
        // With the flag on, the same check leaves the activity running.
        val opened = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(DeviceHelper.isFlowLost(opened))
        assertFalse(opened.isFinishing)
    }
}
