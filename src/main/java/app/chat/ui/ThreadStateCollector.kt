/*
 * Emits a MessageActionEvent on the view model's channel; source must be an
 * OpenFailedMessageOptions.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel

class ThreadStateCollector(private val viewModel: MessagesThreadViewModel, private val source: Any?) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(MessageActionEvent((source as OpenFailedMessageOptions).message))
    }
}
