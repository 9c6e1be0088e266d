package app.sdkcontext

// The SDK context types: Datadog's own.
typealias DatadogContext = com.datadog.android.api.context.DatadogContext
typealias UserInfo = com.datadog.android.api.context.UserInfo
typealias DeviceType = com.datadog.android.api.context.DeviceType
