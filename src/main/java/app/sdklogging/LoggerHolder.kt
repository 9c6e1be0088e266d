package app.sdklogging

import com.datadog.android.api.InternalLogger

/** The SDK's internal logger used before any SDK instance is bound. */
object LoggerHolder {
    @JvmStatic
    val logger: InternalLogger
        get() = InternalLogger.UNBOUND
}
