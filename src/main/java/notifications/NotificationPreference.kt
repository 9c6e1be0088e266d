package notifications

/** A user's notification preference for one service and channel; the app's one such class. */
typealias NotificationPreference = app.preferences.NotificationPreference
