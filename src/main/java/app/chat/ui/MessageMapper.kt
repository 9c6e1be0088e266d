/*
 * Converts chat models between the domain layer and the screens, in both directions. Participants
 * become recipients whose role is a label resource, threads become ThreadUI with one joined wards
 * line, and messages become MessageUI with their association, attachments, translation and flag
 * details. map(MessageWithDetails) first turns the stored row into a domain Message through
 * DataMapper, then uses map(Message), which reuses the participant and attachment extensions.
 * toMessage converts a screen message back to the domain model for storing or resending, writing
 * enum flag fields back as their names. The object keeps no state between calls.
 */
package app.chat.ui

import app.attachment.AttachmentUI
import app.chat.ParticipantUI
import app.mapper.DataMapper
import com.branelor.bralario.R
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ReporterUI
import com.branelor.chat.ui.models.ThreadUI
import entity.MessageWithDetails
import enums.enumValueOrDefault
import flag.MessageFlagStatus
import flag.ResolutionType
import model.AssignmentResourceRequest
import model.ChatThreadModel
import model.Participant
import model.ResourceType
import model.TranslationEntity

/**
 * Maps the chat domain models to the screens' models and back.
 */
object MessageMapper {

    /** The role label of a participant type ("PARTICIPANT_TYPE_STAFF" or the short "staff"...). */
    private fun roleOf(participantType: String): Int = when (participantType) {
        "PARTICIPANT_TYPE_STAFF", "staff" -> R.string.staff_type
        "PARTICIPANT_TYPE_GUARDIAN", "guardian" -> R.string.guardian_type
        else -> R.string.student_type
    }

    /**
     * Argument form of the extension below. The role comes from roleOf, so any participant type
     * other than the staff and guardian spellings shows as student.
     */
    fun toRecipientUI(participant: Participant): RecipientUI = participant.toRecipientUI()

    @JvmName("participantToRecipientUI")
    fun Participant.toRecipientUI(): RecipientUI = RecipientUI(
        id = id,
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        avatarUrl = avatarUrl,
        email = email,
        role = roleOf(participantType),
        wards = this.wards
    )

    /**
     * Argument form of toUiModel. Each attachment of a message gets that message's createdAt,
     * because this mapping fills the UI model's createdAt only from the argument.
     */
    fun toAttachmentUI(attachment: MessageAttachment, createdAt: String): AttachmentUI =
        attachment.toUiModel(createdAt)

    /** An attachment of a message, stamped with the message's creation time. */
    fun MessageAttachment.toUiModel(createdAt: String): AttachmentUI = AttachmentUI(
        id = id,
        fileName = fileName,
        url = url,
        mimeType = mimeType,
        createdAt = createdAt,
        isFlagged = isFlagged
    )

    fun toThreadUI(thread: ChatThreadModel): ThreadUI = thread.toThreadUI()

    /**
     * The thread as the thread screens show it; the participants keep their last read time.
     */
    @JvmName("threadModelToThreadUI")
    fun ChatThreadModel.toThreadUI(): ThreadUI = ThreadUI(
        id = id,
        participants = participants.map {
            // Each participant keeps its lastMessageReadAt, so the screen can compare read times
            // per member. The wards line after this drops participants with empty wards and joins
            // the rest with the default ", " separator: "Ann", "" and "Ben" give "Ann, Ben".
            ParticipantUI(it.userId, it.firstName, it.lastName, it.avatarUrl, roleOf(it.participantType), it.lastMessageReadAt)
        },
        wards = participants.map { it.wards }.filter { it.isNotEmpty() }.joinToString(),
        threadType = threadType,
        lastMessageReadAt = lastMessageReadAt,
        title = title,
        translateMessages = translateMessages,
        showTranslateBanner = showTranslateBanner
    )

    /** A thread that the chat use cases created or found, before its details are loaded. */
    fun toThreadUI(thread: app.chat.model.ThreadUI): ThreadUI =
        ThreadUI(id = thread.id, participants = emptyList(), title = thread.title)

    /** A stored message, as the thread's pager reads it. */
    fun map(details: MessageWithDetails): MessageUI = map(DataMapper.toMessageModel(details))

    /**
     * hasTranslation and isTranslated are both true exactly when the translation content is
     * non-empty, and that same text fills translation and contentTranslation. Flag status and
     * resolution type strings go through enumValueOrDefault with the UNSPECIFIED constants as the
     * fallback. A null messageType becomes MESSAGE_TYPE_DEFAULT.
     */
    fun map(message: Message): MessageUI {
        // Only assignment and PBIS resources map to a UI association. Any other resource type
        // gives null, so the message shows no linked resource.
        val associationUI = when (message.association.type) {
            // The description becomes the AssignmentUI's title; toMessage reads it back from the
            // title.
            ResourceType.RESOURCE_TYPE_ASSIGNMENT ->
                AssociationUI.AssignmentUI(message.association.id, message.association.description)
            // The description becomes the PbisNoteUI's note; toMessage reads it back from the
            // note.
            ResourceType.RESOURCE_TYPE_PBIS ->
                AssociationUI.PbisNoteUI(message.association.id, message.association.description)
            else -> null
        }
        // createdBy goes through the participant extension, so the sender's role label is set the
        // same way as for recipients.
        return MessageUI(
            deliveryId = message.deliveryId,
            id = message.id,
            content = message.content,
            translation = message.translation.content,
            chatThreadId = message.chatThreadId,
            status = message.status,
            createdAt = message.createdAt,
            createdBy = message.createdBy.toRecipientUI(),
            associationUI = associationUI,
            messageAttachments = message.messageAttachments.map { it.toUiModel(message.createdAt) },
            isFlagged = message.isFlagged,
            hasTranslation = message.translation.content.isNotEmpty(),
            // A stored translation (asked for, or the thread's) shows until the original is asked for.
            isTranslated = message.translation.content.isNotEmpty(),
            contentTranslation = message.translation.content,
            flagDetails = FlagDetailsUI(
                enumValueOrDefault(MessageFlagStatus::class, message.flagDetails.status, MessageFlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED),
                message.flagDetails.messageFlagId,
                with(message.flagDetails.reportedBy) { ReporterUI(firstName, friendlyId, id, lastName, userId) },
                message.flagDetails.resolvedAt,
                enumValueOrDefault(ResolutionType::class, message.flagDetails.resolutionType, ResolutionType.RESOLUTION_TYPE_UNSPECIFIED)
            ),
            messageType = message.messageType ?: model.MessageType.MESSAGE_TYPE_DEFAULT,
            markAsRead = message.markAsRead,
            visibility = message.visibility,
            translationLanguage = message.translation.language
        )
    }

    /** A message of the screen back to the domain model, to store or resend it. */
    fun toMessage(message: MessageUI): Message = Message(
        id = message.id,
        deliveryId = message.deliveryId,
        chatThreadId = message.chatThreadId,
        createdAt = message.createdAt,
        createdBy = Participant(
            id = message.createdBy.id,
            userId = message.createdBy.userId,
            firstName = message.createdBy.firstName,
            lastName = message.createdBy.lastName,
            email = message.createdBy.email,
            avatarUrl = message.createdBy.avatarUrl,
            wards = message.createdBy.wards
        ),
        association = when (val association = message.associationUI) {
            is AssociationUI.AssignmentUI ->
                AssignmentResourceRequest(association.id, association.title, ResourceType.RESOURCE_TYPE_ASSIGNMENT)
            is AssociationUI.PbisNoteUI ->
                AssignmentResourceRequest(association.id, association.note, ResourceType.RESOURCE_TYPE_PBIS)
            // A message with no association maps to an AssignmentResourceRequest with its default
            // values, so the domain message always carries an association object. map(Message)
            // turns it back into null unless its type is assignment or PBIS.
            null -> AssignmentResourceRequest()
        },
        messageAttachments = message.messageAttachments.map {
            // AttachmentUI holds no value for the second constructor field, so it goes back as an
            // empty string. The createdAt stamped by toUiModel is not passed back.
            MessageAttachment(it.id, "", it.fileName, it.mimeType, it.url, it.isFlagged)
        },
        content = message.content,
        status = message.status,
        isFlagged = message.isFlagged,
        flagDetails = FlagDetails(
            with(message.flagDetails.reportedBy) { Reporter(id, firstName, friendlyId, lastName, userId) },
            message.flagDetails.status.name,
            message.flagDetails.messageFlagId,
            message.flagDetails.resolvedAt,
            message.flagDetails.resolutionType.name
        ),
        messageType = message.messageType,
        visibility = message.visibility,
        translation = TranslationEntity(message.translation, message.translationLanguage),
        markAsRead = message.markAsRead
    )

    /** The thread ids whose members the members screen asks for. */
    fun mapDtoProxyToIdList(threadId: String): List<String> = listOf(threadId)

    /** A sender box attachment back as the attachments sheet's domain attachment. */
    fun mapAttachmentUIToAttachment(a: app.attachment.AttachmentUI): com.branelor.attachments.provider.domain.Attachment =
        com.branelor.attachments.provider.domain.Attachment(
            id = a.id,
            fileName = a.fileName,
            mime_type = a.mimeType,
            url = a.url,
            size = a.fileSize.toLongOrNull() ?: 0L,
        )
}
