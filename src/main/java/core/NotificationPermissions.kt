package core

import androidx.core.app.NotificationManagerCompat

/** True when the app may post notifications: they are enabled for it in the system settings. */
fun NotificationManagerCompat.canPostNotifications(): Boolean = areNotificationsEnabled()
