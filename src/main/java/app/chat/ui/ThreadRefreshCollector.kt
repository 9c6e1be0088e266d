/*
 * Emits a MessageEvent on the view model's channel; source must be a RemoveMessageFlag.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel

class ThreadRefreshCollector(private val viewModel: MessagesThreadViewModel, private val source: Any?) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(MessageEvent((source as RemoveMessageFlag).message))
    }
}
