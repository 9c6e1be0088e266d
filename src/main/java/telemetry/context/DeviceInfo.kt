package telemetry.context

/** The device the events come from. */
data class DeviceInfo(
    val deviceName: String,
    val deviceBrand: String,
    val deviceModel: String,
    val deviceType: DeviceType,
    val architecture: String,
    val numberOfDisplays: String,
    val screenDensity: String,
    val displayDensity: String,
    val screenResolution: String,
)
