/*
 * Emits the shared ShowFailedToSendEvent instance on the view model's event channel.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel

class ThreadSignalCollector(private val viewModel: MessagesThreadViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(ShowFailedToSendEvent.INSTANCE)
    }
}
