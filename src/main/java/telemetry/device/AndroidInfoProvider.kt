/*
 * Declares read-only device, OS, locale and time zone lookups, each a separate call; no
 * implementation or default is given here.
 */
package telemetry.device

import telemetry.context.DeviceType

/** Facts about the device and its settings. */
interface AndroidInfoProvider {
    fun getDeviceModel(): String
    fun getDeviceBrand(): String
    fun getDeviceType(): DeviceType
    fun getOsName(): String
    fun getOsVersion(): String
    fun getLocaleName(): String
    fun getLocaleLanguage(): String
    fun getTimeZone(): String
    fun getTimeZoneId(): String
}
