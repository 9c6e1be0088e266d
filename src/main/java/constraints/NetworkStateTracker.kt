/*
 * Builds a WorkManager NetworkState snapshot of the active network from ConnectivityManager.
 * Connected and not-roaming come from the active NetworkInfo, validated comes from the active
 * network's capabilities, and metered comes from the aliased ConnectivityManagerCompat.
 * NetworkCallbackTracker of type 0 calls it on each loss or capability change.
 */
package constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.core.net.ConnectivityManagerCompat as FeatureContextStoreContract
import androidx.work.Logger as Logger2
import work.net.ActiveNetworkCompat
import work.net.NetworkCapabilitiesCompat
import androidx.work.impl.constraints.NetworkState

/**
 * Network state tracker: checks the open network connections. [NetworkState] provides
 * status details about active network.
 */
abstract class NetworkStateTracker() {

    companion object {
        val TAG = Logger2.tagWithPrefix("NetworkStateTracker")
        @JvmStatic
        fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            val connected = networkInfo != null && networkInfo.isConnected
            // A SecurityException while reading capabilities is logged and only sets validated to
            // false; the other three fields are still computed.
            val validated: Boolean = try {
                val capabilities: NetworkCapabilities? =
                    NetworkCapabilitiesCompat.getCapabilities(
                        connectivityManager,
                        ActiveNetworkCompat.getActiveNetwork(connectivityManager)
                    )
                capabilities != null && NetworkCapabilitiesCompat.hasCapability(
                    capabilities,
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            } catch (e: SecurityException) {
                Logger2.get().error(TAG, "Unable to validate active network", e)
                false
            }
            val isNetworkMetered = FeatureContextStoreContract.isActiveNetworkMetered(connectivityManager)
            // With no active NetworkInfo, both connected and notRoaming are false, giving
            // NetworkState(false, validated, metered, false).
            val notRoaming = networkInfo != null && !networkInfo.isRoaming
            return NetworkState(connected, validated, isNetworkMetered, notRoaming)
        }
    }
}
