package entity

/**
 * A chat message as stored on the device. messageId is the delivery id (the remote id when the
 * message has none); messageType is "MESSAGE_TYPE_BROADCAST" or "MESSAGE_TYPE_DEFAULT".
 */
data class MessageEntity(
    val localId: Long,
    val messageId: String,
    val remoteId: String,
    val chatThreadId: String,
    val content: String,
    val createdAt: String,
    val createdBy: String,
    val attachments: List<MessageAttachmentEntity>,
    val messageAssociation: MessageAssociation?,
    val status: Int,
    val flagged: Boolean,
    val flagId: String,
    val flagInformation: FlagEntity?,
    val messageType: String,
    val visibility: String,
    val translationContent: String,
    val translationLanguage: String
)
