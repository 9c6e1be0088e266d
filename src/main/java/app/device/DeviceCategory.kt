package app.device

/** The kind of device the app runs on (Datadog's device type: MOBILE, TABLET, TV, OTHER...). */
typealias DeviceCategory = com.datadog.android.api.context.DeviceType
