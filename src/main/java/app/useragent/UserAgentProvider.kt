package app.useragent

import android.os.Build

/** What the SDK's user agent is built from when the system gives none. */
class UserAgentProvider(val sdkVersion: String, val deviceInfo: DeviceDetails = DeviceDetails())

/** The device the app runs on, as the user agent names it. */
class DeviceDetails {
    fun osVersion(): String = Build.VERSION.RELEASE ?: ""
    fun deviceModel(): String = Build.MODEL ?: ""
    fun deviceBuildId(): String = Build.ID ?: ""
}
