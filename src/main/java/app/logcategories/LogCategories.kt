package app.logcategories

// The levels and targets of the SDK's internal log: Datadog's own.
typealias LogLevel = com.datadog.android.api.InternalLogger.Level
typealias LogCategory = com.datadog.android.api.InternalLogger.Target
