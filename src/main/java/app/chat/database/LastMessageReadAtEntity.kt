package app.chat.database

import androidx.room.Entity

/**
 * When [userId] last read thread [threadId] (epoch millis), with the id of the last message read
 * when known ("" otherwise).
 */
@Entity(tableName = "last_message_read_at", primaryKeys = ["threadId", "userId"])
data class LastMessageReadAtEntity(
    val lastMessageReadAt: Long,
    val threadId: String,
    val messageId: String,
    val userId: String,
)
