package notifications

// The app's one class of each name below; this package's callers name it here.
typealias NotificationGroup = app.notifications.model.NotificationGroup
