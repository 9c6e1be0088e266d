/*
 * Runs as a launch block that emits the single shared ShowMaxParticipantsEvent instance on the
 * view model's chatEvents.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class MessagesThreadStartCoroutine(
    private val viewModel: MessagesThreadViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatEvents.emit(ShowMaxParticipantsEvent.INSTANCE)
    }
}
