package app.sdkapi

/** The level of an SDK log message (Datadog's). */
typealias LogLevel = com.datadog.android.api.InternalLogger.Level
