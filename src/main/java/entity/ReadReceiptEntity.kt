package entity

/**
 * When a participant read a message, in epoch milliseconds.
 */
data class ReadReceiptEntity(
    val messageId: String,
    val userId: String,
    val readAt: Long
)
