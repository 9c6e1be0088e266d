package app.chat.info

import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the message-info screen's participant list with those who have seen the message.
 */
class MessageInfoCoroutine(
    private val viewModel: MessagesThreadDetailsViewModel,
    private val message: MessageUI,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setThreadsData(message.messageSeenParticipants)
    }
}
