/*
 * Keeps a process-wide connected flag that changes only through setConnected. The default-network
 * callback sets it on each availability or loss, then forwards the same value to the caller's
 * listener. The flag starts false and stays false until a callback or an explicit setConnected
 * call, so isConnected reads false before registration. isWifiConnected ignores the flag, queries
 * the active network directly, and returns false when there is none.
 */
package app.textutil

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

object NetworkMonitor {
    private var connected = false

    @JvmStatic
    fun setConnected(value: Boolean) {
        connected = value
    }

    @JvmStatic
    fun isDisconnected() = !isConnected()

    @JvmStatic
    fun isConnected() = connected

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo?.type == ConnectivityManager.TYPE_WIFI) return true
        return false
    }

    @JvmStatic
    fun registerNetworkCallback(
            context: Context,
            networkCallback: (Boolean) -> Unit
    ) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                setConnected(true)
                networkCallback(true)
            }

            override fun onLost(network: Network) {
                setConnected(false)
                networkCallback(false)
            }
        })
    }
}
