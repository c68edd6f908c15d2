/*
 * Forwards each change unchanged to NetworkChangeEvent.post with the given context and flag; it
 * keeps no state and doesn't filter repeated values.
 */
package app.connectivity

import android.content.Context
import app.event.NetworkChangeEvent

/**
 * Hands a connectivity change from the network callback to the screens, as the local
 * NetworkChangeEvent broadcast that BaseActivity and BaseListFragment listen for.
 */
object ConnectivityNotifier {

    @JvmStatic
    fun onConnectivityChanged(context: Context, connected: Boolean) {
        NetworkChangeEvent.post(context, connected)
    }
}
