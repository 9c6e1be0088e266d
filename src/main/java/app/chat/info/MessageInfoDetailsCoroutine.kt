/*
 * Invoked as a suspending block with a coroutine scope, it hands the message's attachment list
 * straight to the view model.
 */
package app.chat.info

import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope

/**
 * Fills the message-info screen's attachment list from the message.
 */
class MessageInfoDetailsCoroutine(
    private val viewModel: MessagesThreadDetailsViewModel,
    private val message: MessageUI,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in whatever context the launching scope supplies, since nothing here switches
        // dispatcher.
        viewModel.setAttachmentsData(message.messageAttachments)
    }
}
