package model

import com.branelor.chat.provider.domain.models.Message

/**
 * One page of a thread's messages, with the tokens of the pages around it.
 */
data class ChatMessagesPage(
    val messages: List<Message>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalItems: Int,
    val totalPages: Int,
    val participants: List<Participant>
)
