package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A thread of the class thread list as the "chats" table stores it; the read state is changed in
 * place before the row is written back.
 */
@Entity(tableName = "chats")
data class ChatThreadEntity(
    @PrimaryKey @ColumnInfo(name = "chatThreadId") val chatThreadId: String?,
    @ColumnInfo(name = "term_id") val termId: String?,
    @ColumnInfo(name = "class_id") val classId: String?,
    @ColumnInfo(name = "channel") val channel: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "attachment_count") val attachmentCount: Int,
    @ColumnInfo(name = "last_message_content") val lastMessageContent: String?,
    @ColumnInfo(name = "last_message_send_at") val lastMessageSendAt: String?,
    @ColumnInfo(name = "unread_messages") var unreadMessages: Boolean,
    @ColumnInfo(name = "unread_messages_count") var unreadMessagesCount: Int,
    @ColumnInfo(name = "total_participants") val totalParticipants: Int,
    @ColumnInfo(name = "flagged_message") val flaggedMessage: Int,
    @ColumnInfo(name = "flagged") val flagged: Boolean,
    @ColumnInfo(name = "wards") val wards: List<String>?,
    @ColumnInfo(name = "sent_by") val sentBy: String?,
    @ColumnInfo(name = "thread_type") val threadType: String?,
    @ColumnInfo(name = "last_message_read_at") val lastMessageReadAt: Long,
    @ColumnInfo(name = "show_translate_banner") val showTranslateBanner: Boolean,
)
