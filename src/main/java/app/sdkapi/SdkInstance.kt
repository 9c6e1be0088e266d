package app.sdkapi

/** A named Datadog SDK instance. */
typealias SdkInstance = com.datadog.android.api.SdkCore
