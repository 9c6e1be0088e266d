package sdk

import android.content.Context

/**
 * Callbacks the telemetry SDK makes into a registered component.
 */
interface SdkCallbacks {
    fun onAttach(context: Context)

    fun setUserId(value: String)
}
