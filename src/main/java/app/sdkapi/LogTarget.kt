package app.sdkapi

/** Who an SDK log message is for: the user, the maintainers or telemetry (Datadog's). */
typealias LogTarget = com.datadog.android.api.InternalLogger.Target
