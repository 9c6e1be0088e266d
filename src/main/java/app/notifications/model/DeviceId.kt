package app.notifications.model

/** The id the notification server gave this device; the app's one DeviceId class. */
typealias DeviceId = device.DeviceId
