package app.status

import app.sdkcontext.DeviceType

/** What the SDK reports about the device and its system. */
interface StatusProvider {
    fun deviceName(): String

    fun deviceBrand(): String

    fun deviceModel(): String

    fun deviceBuildId(): String

    fun deviceType(): DeviceType

    fun osName(): String

    fun osVersion(): String

    fun osMajorVersion(): String

    fun architecture(): String
}
