/*
 * Sends a MessageContentEvent for the thread id to the view model's event channel. The response
 * label is the content, or an empty string when the source holds no response.
 */
package app.chat.ui

import app.flags.ValueSource
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import com.branelor.chat.ui.MessagesThreadViewModel

internal class ThreadSessionEmitter(
    private val viewModel: MessagesThreadViewModel,
    private val threadInfo: ThreadInfo,
    private val sessionProvider: ValueSource<TranslateMessageResponseDTO?>
) {
    suspend fun emit() {
        viewModel.eventChannel.emit(
            MessageContentEvent(
                threadInfo.id,
                sessionProvider.getValue()?.label.orEmpty()
            )
        )
    }
}
