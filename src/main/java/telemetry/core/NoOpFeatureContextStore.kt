/*
 * Acts as a feature context store that keeps nothing: reads return empty maps and a fixed context,
 * and writes are discarded. CoreFeature uses it as the default storageProvider.
 */
package telemetry.core

import java.util.LinkedHashMap
import telemetry.context.DatadogContext
import telemetry.context.DebugInfo
import telemetry.context.DeviceInfo
import telemetry.context.DeviceType
import telemetry.context.NetworkInfo
import telemetry.context.NetworkType
import telemetry.context.TimeInfo
import telemetry.context.UserInfo
import telemetry.privacy.PermissionState
import com.datadog.android.DatadogSite

class NoOpFeatureContextStore : FeatureContextStoreContract {
    /**
     * Every feature, known or not, yields an empty map, because setFeatureContext never stores
     * anything.
     */
    override fun getFeatureContext(feature: String): Map<String, Any?> {
        return emptyMap()
    }

    override fun setFeatureContext(
        feature: String,
        context: LinkedHashMap<String, Any?>
    ) {
        // no-op
    }

    /**
     * Builds a new context on every call with the US1 site, empty strings, zero times, debug
     * enabled, a NETWORK_OTHER network with null details, an OTHER device type, an empty user and
     * location permission NOT_GRANTED. It reads no CoreFeature state.
     */
    override fun getContext(): DatadogContext {
        return DatadogContext(
            site = DatadogSite.US1,
            clientToken = "",
            sdkVersionName = "",
            appVersion = "",
            variant = "",
            source = "",
            serviceName = "",
            sdkVersion = "",
            time = TimeInfo(
                deviceTimeNs = 0L,
                clientClockDriftNs = 0L,
                serverTimeNs = 0L,
                serverTimeOffsetMs = 0L
            ),
            debugInfo = DebugInfo(true),
            network = NetworkInfo(
                connectivity = NetworkType.NETWORK_OTHER,
                carrierName = null,
                carrierId = null,
                upKbps = null,
                strength = null,
                downKbps = null,
                linkSpeed = null
            ),
            device = DeviceInfo(
                deviceName = "",
                deviceBrand = "",
                deviceModel = "",
                deviceType = DeviceType.OTHER,
                architecture = "",
                numberOfDisplays = "",
                displayDensity = "",
                screenDensity = "",
                screenResolution = ""
            ),
            user = UserInfo(null, null, null, emptyMap()),
            locationPermissionState = PermissionState.NOT_GRANTED,
            featuresContext = emptyMap(),
        )
    }
}
