package notificationstate

import app.flags.EncryptedSettings

/**
 * The device's local push-registration state: whether its first group subscription was made, and
 * the groups it is subscribed to.
 */
class NotificationSource(private val settings: EncryptedSettings) {
    fun isRegistered(): Boolean = settings.getBoolean(KEY_REGISTERED, false)

    fun markRegistered() = settings.putBoolean(KEY_REGISTERED, true)

    fun isSubscribed(groupId: Long): Boolean = groupId in subscribedGroups()

    fun setSubscribed(groupId: Long, subscribed: Boolean) {
        val groups = if (subscribed) subscribedGroups() + groupId else subscribedGroups() - groupId
        settings.putString(KEY_GROUPS, groups.joinToString(","))
    }

    private fun subscribedGroups(): Set<Long> =
        settings.getString(KEY_GROUPS, "").split(",").mapNotNull { it.toLongOrNull() }.toSet()

    private companion object {
        const val KEY_REGISTERED = "notification_device_registered"
        const val KEY_GROUPS = "notification_subscribed_groups"
    }
}
