package telemetry.context

/** The kind of network the device is connected to. */
enum class NetworkType {
    NETWORK_NOT_CONNECTED,
    NETWORK_ETHERNET,
    NETWORK_WIFI,
    NETWORK_WIMAX,
    NETWORK_BLUETOOTH,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_5G,
    NETWORK_MOBILE_OTHER,
    NETWORK_CELLULAR,
    NETWORK_OTHER,
}
