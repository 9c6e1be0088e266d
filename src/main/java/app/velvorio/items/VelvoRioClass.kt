package app.velvorio.items

/** A class row of the rooms menu, with its unread notification count. */
data class VelvoRioClass(
    val id: String,
    val name: String,
    val notificationCount: Int = 0
)
