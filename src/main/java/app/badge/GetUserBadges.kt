/*
 * Data class that holds one user's badge result for a client.
 */
package app.badge

data class GetUserBadges(
    val badges: Any?,
    val class_id: String?,
    val client_id: String,
    val total_badges: Int?,
    val user_id: String,
)
