package app.paging

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import app.dates.formatDate
import model.MessageType

/**
 * Puts a day's separator row after the oldest message of that day. The messages come newest
 * first and the list shows them reversed, so the separator stands above the day's messages.
 */
class MessageSeparatorGenerator(
    private val viewModel: MessagesThreadViewModel,
    private val unused: Any?
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(before: Any?, after: Any?): Any? {
        val message = before as MessageUI? ?: return null
        val day = day(message.createdAt)
        if (after != null && day((after as MessageUI).createdAt) == day) return null
        return MessageUI(
            id = "separator-$day",
            createdAt = message.createdAt,
            chatThreadId = message.chatThreadId,
            messageType = MessageType.MESSAGE_TYPE_SEPARATOR
        )
    }

    /** The local day of a message's time, as the separator shows it. */
    private fun day(createdAt: String): String = createdAt.formatDate()
}
