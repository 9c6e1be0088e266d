/*
 * Static pass-throughs to ConnectivityManager and NetworkCapabilities that Java can call without a
 * companion instance; getCapabilities returns null when the manager has no capabilities for the
 * network.
 */
package work.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Capabilities of a network (WorkManager's NetworkApi21 helpers).
 */
object NetworkCapabilitiesCompat {
    @JvmStatic
    fun getCapabilities(connectivityManager: ConnectivityManager, network: Network?): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(network)

    @JvmStatic
    fun hasCapability(capabilities: NetworkCapabilities, capability: Int): Boolean =
        capabilities.hasCapability(capability)
}
