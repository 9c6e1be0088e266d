package work.net

import android.net.ConnectivityManager
import android.net.Network

/**
 * The active network of a [ConnectivityManager] (WorkManager's NetworkApi23 helper).
 */
object ActiveNetworkCompat {
    @JvmStatic
    fun getActiveNetwork(connectivityManager: ConnectivityManager): Network? =
        connectivityManager.activeNetwork
}
