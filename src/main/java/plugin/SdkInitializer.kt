package plugin

import android.content.Context
import com.datadog.android.api.SdkCore

/**
 * A component that is initialised with the telemetry SDK instance.
 */
interface SdkInitializer {
    fun initializeSdk(sdkCore: SdkCore, context: Context)
}
