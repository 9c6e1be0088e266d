package app.preferences

/**
 * One notification preference of the signed-in user: a service ("rooms-chat",
 * "rooms-announcements"), a channel ("email") and whether it is on.
 */
data class NotificationPreference(val service: String, val channel: String, val enabled: Boolean)
