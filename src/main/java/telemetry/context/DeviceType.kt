package telemetry.context

/** The kind of device. */
enum class DeviceType {
    MOBILE,
    TABLET,
    TV,
    OTHER,
}
