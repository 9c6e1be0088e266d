package app.chat.threadinfo

/**
 * One page of the class thread list with its page tokens and totals.
 */
data class ChatListDataUI(
    val chatThreads: List<ChatStatusData>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalItems: Int,
    val totalPages: Int
)
