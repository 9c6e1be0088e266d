package app.sdk

/** A Datadog SDK instance. */
typealias SdkCore = com.datadog.android.api.SdkCore
