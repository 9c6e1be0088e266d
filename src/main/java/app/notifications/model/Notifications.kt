/*
 * One page of notifications together with the total page count.
 */
package app.notifications.model

data class Notifications(
    val notifications: List<Notification>,
    val totalPages: Int
)
