package telemetry.net

import telemetry.context.NetworkInfo

/** The current network connection. */
interface NetworkInfoProvider {
    fun getNetworkInfo(): NetworkInfo

    companion object {
        /** Reports no known connection. */
        val NONE: NetworkInfoProvider = object : NetworkInfoProvider {
            override fun getNetworkInfo() = NetworkInfo()
        }
    }
}
