package app.notifications

import androidx.core.app.NotificationManagerCompat

/** True when the app may show notifications: they are on for the app in the system settings. */
fun areNotificationsAllowed(notificationManager: NotificationManagerCompat): Boolean =
    notificationManager.areNotificationsEnabled()
