package entity

/**
 * A file attached to a stored message.
 */
data class MessageAttachmentEntity(
    val id: String,
    val altText: String,
    val fileName: String,
    val mimeType: String,
    val url: String,
    val flagged: Boolean
)
