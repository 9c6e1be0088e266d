/*
 * Emits a MessageReportEvent on the view model's channel; source must be a FlagMessage.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesThreadViewModel

class ThreadEventCollector(private val viewModel: MessagesThreadViewModel, private val source: Any?) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(MessageReportEvent((source as FlagMessage).message))
    }
}
