package app.paging

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import model.MessageType

/**
 * Puts a date separator row between two messages of different days, and above the first one.
 */
class MessageSeparatorGenerator(
    private val viewModel: MessagesThreadViewModel,
    private val unused: Any?
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(before: Any?, after: Any?): Any? {
        val next = after as MessageUI? ?: return null
        val previous = before as MessageUI?
        val day = next.createdAt.take(10)
        if (previous != null && previous.createdAt.take(10) == day) return null
        return MessageUI(
            id = "separator-$day",
            createdAt = next.createdAt,
            chatThreadId = next.chatThreadId,
            messageType = MessageType.MESSAGE_TYPE_SEPARATOR
        )
    }
}
