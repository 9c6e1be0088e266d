package notifications

import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications (the user has not turned them off). */
fun NotificationManagerCompat.hasNotificationPermission(): Boolean = areNotificationsEnabled()
