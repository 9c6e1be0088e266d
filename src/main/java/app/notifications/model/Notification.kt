/*
 * Holds one notification's message text and its date as a string.
 */
package app.notifications.model

data class Notification(
    val message: String,
    val date: String
)
