/*
 * Checks two things under Robolectric. The event classes' post helpers must deliver broadcasts to
 * receivers registered with LocalBroadcastManager, in the order they were posted and with their
 * parcelable payload. The accessibility binding adapter must strip the click action from a view's
 * node info. The receive helper registers a collecting receiver before anything is posted, and the
 * main looper is idled so queued broadcasts arrive before the list is read.
 */
package app.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.textutil.AccessibilityBindingAdapters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalEventsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Returns a list that fills as broadcasts arrive. The receiver stays registered for the rest
     * of the test, and actions not passed here are never collected.
     */
    private fun receive(vararg actions: String): MutableList<Intent> {
        val received = mutableListOf<Intent>()
        val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                received += intent
            }
        }, filter)
        return received
    }

    @Test
    fun eventsReachLocalReceiversWithTheirPayload() {
        val received = receive("action.NetworkChangeEvent", "action.LogoutEvent")

        NetworkChangeEvent.post(context, false)
        LogoutEvent.post(context)
        // LocalBroadcastManager delivers on the main looper, which Robolectric keeps paused, so
        // the list stays empty until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("action.NetworkChangeEvent", "action.LogoutEvent"), received.map { it.action })
        val event = received[0].getParcelableExtra<NetworkChangeEvent>("bundle.NetworkChangeEvent")!!
        assertFalse(event.isConnected)
    }

    @Test
    fun accessibilityAdapterTakesTheClickActionOff() {
        val view = View(context).apply { setOnClickListener { } }
        AccessibilityBindingAdapters.setAccessibilityFlags(view, AccessibilityNodeInfoCompat.ACTION_CLICK)

        val info = AccessibilityNodeInfoCompat.obtain()
        // The node info is filled through the delegate the adapter installed on the view, so the
        // assertions see what accessibility services would see.
        androidx.core.view.ViewCompat.getAccessibilityDelegate(view)!!.onInitializeAccessibilityNodeInfo(view, info)

        assertFalse(info.isClickable)
        assertTrue(info.actionList.none { it.id == AccessibilityNodeInfoCompat.ACTION_CLICK })
    }
}
