/*
 * Runs as a launch block that rewraps the message from a MessageSelectedEvent as a MessageEvent
 * and emits it on the view model's chatEvents.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class MessagesThreadLoadCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val event: MessageSelectedEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatEvents.emit(MessageEvent(event.message))
    }
}
