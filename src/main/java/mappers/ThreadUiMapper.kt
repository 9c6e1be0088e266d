package mappers

import com.branelor.chat.ui.models.MessageUI

/** Maps thread rows to what the sender box shows. */
class ThreadUiMapper {

    /**
     * The message a reply answers, as the sender box quotes it: the text the reader sees, the
     * translation when the message was translated, without its attachments.
     */
    fun mapMessageUIToMessageUIUI(message: MessageUI): MessageUI =
        message.copy(
            content = if (message.hasTranslation && message.translation.isNotEmpty()) message.translation else message.content,
            messageAttachments = emptyList(),
        )
}
