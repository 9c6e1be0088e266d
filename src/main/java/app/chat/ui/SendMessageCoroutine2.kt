package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope

/**
 * Sends a failed message again (the retry button of its row). The third argument is the
 * coroutine's completion, which a launch supplies itself.
 */
class SendMessageCoroutine2(
    private val viewModel: MessagesThreadViewModel,
    private val message: MessageUI,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.retryMessage(message)
    }
}
