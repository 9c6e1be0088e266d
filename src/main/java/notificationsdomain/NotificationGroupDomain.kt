package notificationsdomain

/**
 * A notification group as the settings screens use it: [isSelected] while the device is
 * subscribed, [parentId] the organization (school) the group belongs to.
 */
data class NotificationGroupDomain(
    val id: Long,
    val name: String,
    val isSelected: Boolean,
    val parentId: Long
)
