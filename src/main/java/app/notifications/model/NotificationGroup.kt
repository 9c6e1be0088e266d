package app.notifications.model

/**
 * A push-notification group of a school (organization) that the device can subscribe to:
 * [enabled] while subscribed.
 */
data class NotificationGroup(
    val id: Long,
    val name: String,
    val enabled: Boolean = false,
    val organizationId: Long = 0L,
    /** Whether the device subscribes to the group without being asked. */
    val autoSubscribe: Boolean = false,
) {
    val schoolId: Long get() = organizationId

    val title: String get() = name

    val isSelected: Boolean get() = enabled
}
