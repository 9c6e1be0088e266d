package notificationsettings

/** One notification setting of the user: type ("rooms-chat"...), channel ("email") and state. */
data class NotificationSetting(val type: String, val channel: String, val enabled: Boolean)
