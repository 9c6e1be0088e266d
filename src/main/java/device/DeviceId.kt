package device

/** The id the notifications backend gave this device when it was registered. */
data class DeviceId(@JvmField val id: Long)
