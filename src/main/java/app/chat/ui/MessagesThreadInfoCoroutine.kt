/*
 * Runs as a launch block that turns a MessageThreadInfoEvent into a MessageIdEvent holding only
 * the message id, then emits it on the view model's chatEvents.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class MessagesThreadInfoCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val event: MessageThreadInfoEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatEvents.emit(MessageIdEvent(event.message.id))
    }
}
