package entity

/**
 * A stored message with its sender and its read receipts.
 */
data class MessageWithDetails(
    val message: MessageEntity?,
    val participant: ParticipantRecord?,
    val readReceipts: List<ReadReceiptEntity>?
)
