/*
 * A single check decides whether the insertion screen may go on. When the drawer's started flag is
 * set, it returns false. Otherwise it finishes the activity, and the caller must stop building its
 * view.
 */
package calvovia.form

import android.app.Activity

/**
 * The insertion screens' guard, asked before each builds its view. The form, its values and the
 * photos live only in memory (CalvoViaRepository); when the system brings the insertion activity
 * back in a new process, nothing opened the flow from the drawer (app.device.DeviceHelper's
 * calvoViaStarted), so the state is gone: the activity is finished and the screen builds nothing.
 */
object DeviceHelper {
    fun isFlowLost(activity: Activity): Boolean {
        if (app.device.DeviceHelper.isCalvoViaStarted()) return false
        activity.finish()
        return true
    }
}
