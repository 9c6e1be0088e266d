/*
 * Converts a stream response into a domain message with dataMapper, then builds the UI model field
 * by field and hands the sender and attachment mapping to messageMapper. Both mappers are read
 * from the view model once, when this mapper is constructed. invoke suspends, so callers need a
 * coroutine.
 */
package app.chat.ui

import model.MessageType
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI
import enums.enumValueOrDefault
import flag.MessageFlagStatus
import flag.ResolutionType
import remote.MessageResponse

/**
 * Maps a raw message from the thread stream into a [MessageUI].
 */
class MessageUiMapper(private val viewModel: MessagesThreadViewModel) {

    private val messageMapper = viewModel.messageMapper
    private val dataMapper = viewModel.dataMapper

    suspend operator fun invoke(rawMessage: MessageResponse): MessageUI {
        val message = dataMapper.toMessageModel(rawMessage)
        val association = message.association
        // The association kind is chosen by enum ordinal: 1 gives AssignmentUI, 2 gives
        // PbisNoteUI, and every other ordinal, including 0, leaves the association null.
        val associationUI = when (association.type.ordinal) {
            1 -> AssociationUI.AssignmentUI(association.id, association.title)
            2 -> AssociationUI.PbisNoteUI(association.id, association.title)
            else -> null
        }
        val flagDetails = message.flagDetails
        // hasTranslation comes from the translation text, so an empty text counts as no
        // translation. The flag status and resolution type strings pass through enumValueOrDefault
        // with their UNSPECIFIED values as defaults. A null message type becomes
        // MESSAGE_TYPE_DEFAULT, and each attachment is mapped with the message's createdAt.
        return MessageUI(
            message.deliveryId,
            message.id,
            message.content,
            message.translation.text,
            message.chatThreadId,
            message.status,
            message.createdAt,
            messageMapper.toRecipientUI(message.createdBy),
            associationUI,
            message.messageAttachments.map { messageMapper.toAttachmentUI(it, message.createdAt) },
            isFlagged = message.isFlagged,
            hasTranslation = message.translation.text.isNotEmpty(),
            flagDetails = FlagDetailsUI(
                enumValueOrDefault(
                    MessageFlagStatus::class,
                    flagDetails.status,
                    MessageFlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED
                ),
                flagDetails.messageFlagId,
                ReporterUI(
                    flagDetails.reportedBy.firstName,
                    flagDetails.reportedBy.friendlyId,
                    flagDetails.reportedBy.id,
                    flagDetails.reportedBy.lastName,
                    flagDetails.reportedBy.userId
                ),
                flagDetails.resolvedAt,
                enumValueOrDefault(
                    ResolutionType::class,
                    flagDetails.resolutionType,
                    ResolutionType.RESOLUTION_TYPE_UNSPECIFIED
                )
            ),
            messageType = message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT,
            markAsRead = message.markAsRead,
            visibility = message.visibility,
            translationLanguage = message.translation.language
        )
    }
}
