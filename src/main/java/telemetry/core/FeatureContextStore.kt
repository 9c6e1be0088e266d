/*
 * Reads and writes the per-feature context maps held in CoreFeature, and assembles a
 * DatadogContext from CoreFeature's current fields. Each getContext call samples the providers
 * anew, so the context reflects the settings made up to that moment.
 */
package telemetry.core

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import telemetry.context.DatadogContext
import telemetry.context.DebugInfo
import telemetry.context.DeviceInfo
import telemetry.context.TimeInfo

class FeatureContextStore(
    private val coreFeature: CoreFeature
) : FeatureContextStoreContract {

    /**
     * Hands back a copy, so callers cannot change the stored map; an unknown feature yields an
     * empty map.
     */
    override fun getFeatureContext(feature: String): Map<String, Any?> =
        coreFeature.featureContexts[feature]?.toMap() ?: emptyMap()

    override fun setFeatureContext(feature: String, context: LinkedHashMap<String, Any?>) {
        // Stores the given map itself, so later changes the caller makes to it remain visible in
        // the store.
        coreFeature.featureContexts[feature] = context
    }

    override fun getContext(): DatadogContext {
        // Both times are read once up front, so the four time fields agree with each other.
        val wallClockTime = coreFeature.networkInfoProvider.wallTimeMillis
        val systemClockTime = coreFeature.networkInfoProvider.systemTimeMillis

        // All four time fields come from that single reading of each clock. With a wall time of
        // 1000 ms and a system time of 1200 ms, serverTimeNs is 1000000000, clientClockDriftNs is
        // 1200000000, deviceTimeNs is 200000000 and serverTimeOffsetMs is 200. Feature contexts
        // are copied map by map, which gives a snapshot.
        return DatadogContext(
            site = coreFeature.site,
            clientToken = coreFeature.clientToken,
            sdkVersion = coreFeature.sdkVersionName,
            appVersion = coreFeature.appVersion,
            serviceName = coreFeature.deviceIdProvider.environment,
            variant = coreFeature.variant,
            source = coreFeature.sourceName,
            sdkVersionName = coreFeature.sdkVersion,
            time = TimeInfo(
                serverTimeNs = TimeUnit.MILLISECONDS.toNanos(wallClockTime),
                clientClockDriftNs = TimeUnit.MILLISECONDS.toNanos(systemClockTime),
                deviceTimeNs = TimeUnit.MILLISECONDS.toNanos(systemClockTime - wallClockTime),
                serverTimeOffsetMs = systemClockTime - wallClockTime
            ),
            debugInfo = DebugInfo(coreFeature.debugEnabled),
            network = coreFeature.userInfoProvider.getNetworkInfo(),
            device = DeviceInfo(
                deviceName = coreFeature.androidInfoProvider.getDeviceModel(),
                deviceBrand = coreFeature.androidInfoProvider.getDeviceBrand(),
                deviceType = coreFeature.androidInfoProvider.getDeviceType(),
                deviceModel = coreFeature.androidInfoProvider.getOsName(),
                architecture = coreFeature.androidInfoProvider.getOsVersion(),
                numberOfDisplays = coreFeature.androidInfoProvider.getLocaleName(),
                screenDensity = coreFeature.androidInfoProvider.getLocaleLanguage(),
                displayDensity = coreFeature.androidInfoProvider.getTimeZone(),
                screenResolution = coreFeature.androidInfoProvider.getTimeZoneId()
            ),
            user = coreFeature.uploadPolicyProvider.getUploadPolicy(),
            locationPermissionState = coreFeature.systemInfoProvider.getLocationPermission(),
            featuresContext = coreFeature.featureContexts.mapValues { it.value.toMap() }
        )
    }
}
