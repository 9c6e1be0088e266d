package telemetry.context

import com.datadog.android.DatadogSite
import telemetry.privacy.PermissionState

/** Everything the telemetry features know about the app, the device, the user and the clocks. */
data class DatadogContext(
    val site: DatadogSite,
    val clientToken: String,
    val serviceName: String,
    val variant: String,
    val appVersion: String,
    val sdkVersion: String,
    val sdkVersionName: String,
    val source: String,
    val time: TimeInfo,
    val debugInfo: DebugInfo,
    val network: NetworkInfo,
    val device: DeviceInfo,
    val user: UserInfo,
    val locationPermissionState: PermissionState,
    val featuresContext: Map<String, Map<String, Any?>>,
)
