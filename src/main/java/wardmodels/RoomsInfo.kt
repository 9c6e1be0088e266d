package wardmodels

import notifications.NotificationPreference

/** The signed-in user as the rooms service knows them. */
data class RoomsInfo(
    val userId: String = "",
    val districtId: String = "",
    val clientId: String = "",
    val initials: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val entityType: String = "",
    val updatedAt: String = "",
    val archivedAt: String = "",
    val timeZone: String = "",
    val notificationPreferences: List<NotificationPreference> = listOf()
) {
    /** The user's rooms id, which is also the room their streams and chat threads belong to. */
    val roomId: String get() = userId

    /** The user's id, as user lookups name it. */
    val id: String get() = userId

    /** Class forms are offered to guardians, who fill them in for their wards. */
    fun isFormsAvailable(): Boolean = entityType.equals("guardian", ignoreCase = true)
}
