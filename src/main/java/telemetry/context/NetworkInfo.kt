package telemetry.context

/** The device's network connection: its kind, carrier and speeds when known. */
data class NetworkInfo(
    val connectivity: NetworkType = NetworkType.NETWORK_NOT_CONNECTED,
    val carrierName: String? = null,
    val carrierId: Long? = null,
    val upKbps: Long? = null,
    val downKbps: Long? = null,
    val strength: Long? = null,
    val linkSpeed: Long? = null,
)
