/*
 * Loads one stored chat thread by its id with a raw Room query and maps the first row into a
 * ChatThreadEntity. If a row is found, it clears the unread state and writes the entity back. The
 * steps run in order: bind the id, query, map the row, close and release, then write. The write
 * happens only when a row was found.
 */
package app.chat.ui

import androidx.room.RoomSQLiteQuery
import com.branelor.chat.ui.MessagesListViewModel
import androidx.room.util.getColumnIndexOrThrow
import entity.ChatThreadEntity
import execution.StringUtils
import query.CoroutineLauncher
import transaction.ChatThreadInsertLambda

internal suspend fun MessagesListViewModel.loadChat(chatThreadId: String?) {
    val database = repository.database
    val statement = RoomSQLiteQuery.acquire("select * from chats where chatThreadId = ?", 1)
    // A null id binds SQL NULL. In SQL, "chatThreadId = NULL" is never true, so no row matches and
    // nothing is written.
    chatThreadId?.let { id ->
        statement.bindString(1, id)
    } ?: statement.bindNull(1)
    val roomDatabase = database.db
    roomDatabase.assertNotSuspendingTransaction()
    val cursor = CoroutineLauncher.query(roomDatabase, statement, false)
    val chatThread = try {
        // Each lookup throws if the column is missing from the result. A schema mismatch therefore
        // fails here, before any row is read, and the finally block still cleans up.
        val chatThreadIdIndex = getColumnIndexOrThrow(cursor, "chatThreadId")
        val termIdIndex = getColumnIndexOrThrow(cursor, "term_id")
        val classIdIndex = getColumnIndexOrThrow(cursor, "class_id")
        val channelIndex = getColumnIndexOrThrow(cursor, "channel")
        val titleIndex = getColumnIndexOrThrow(cursor, "title")
        val attachmentCountIndex = getColumnIndexOrThrow(cursor, "attachment_count")
        val lastMessageContentIndex = getColumnIndexOrThrow(cursor, "last_message_content")
        val lastMessageSendAtIndex = getColumnIndexOrThrow(cursor, "last_message_send_at")
        val unreadMessagesIndex = getColumnIndexOrThrow(cursor, "unread_messages")
        val unreadMessagesCountIndex = getColumnIndexOrThrow(cursor, "unread_messages_count")
        val totalParticipantsIndex = getColumnIndexOrThrow(cursor, "total_participants")
        val flaggedMessageIndex = getColumnIndexOrThrow(cursor, "flagged_message")
        val flaggedIndex = getColumnIndexOrThrow(cursor, "flagged")
        val wardsIndex = getColumnIndexOrThrow(cursor, "wards")
        val sentByIndex = getColumnIndexOrThrow(cursor, "sent_by")
        val threadTypeIndex = getColumnIndexOrThrow(cursor, "thread_type")
        val lastMessageReadAtIndex = getColumnIndexOrThrow(cursor, "last_message_read_at")
        val translateBannerIndex = getColumnIndexOrThrow(cursor, "show_translate_banner")

        // Only the first row is read. With no matching row, chatThread is null.
        if (cursor.moveToFirst()) {
            // Nullable text columns become Kotlin null when the value is SQL NULL. Number columns
            // are read directly. Boolean fields are true for any non-zero value, so a stored
            // flagged value of 1 becomes true and 0 becomes false.
            ChatThreadEntity(
                chatThreadId = if (cursor.isNull(chatThreadIdIndex)) null else cursor.getString(chatThreadIdIndex),
                termId = if (cursor.isNull(termIdIndex)) null else cursor.getString(termIdIndex),
                classId = if (cursor.isNull(classIdIndex)) null else cursor.getString(classIdIndex),
                channel = if (cursor.isNull(channelIndex)) null else cursor.getString(channelIndex),
                title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex),
                attachmentCount = cursor.getInt(attachmentCountIndex),
                lastMessageContent = if (cursor.isNull(lastMessageContentIndex)) null else cursor.getString(lastMessageContentIndex),
                lastMessageSendAt = if (cursor.isNull(lastMessageSendAtIndex)) null else cursor.getString(lastMessageSendAtIndex),
                unreadMessages = cursor.getInt(unreadMessagesIndex) != 0,
                unreadMessagesCount = cursor.getInt(unreadMessagesCountIndex),
                totalParticipants = cursor.getInt(totalParticipantsIndex),
                flaggedMessage = cursor.getInt(flaggedMessageIndex),
                flagged = cursor.getInt(flaggedIndex) != 0,
                wards = database.mapper.toList(if (cursor.isNull(wardsIndex)) null else cursor.getString(wardsIndex)),
                sentBy = if (cursor.isNull(sentByIndex)) null else cursor.getString(sentByIndex),
                threadType = if (cursor.isNull(threadTypeIndex)) null else cursor.getString(threadTypeIndex),
                lastMessageReadAt = cursor.getLong(lastMessageReadAtIndex),
                showTranslateBanner = cursor.getInt(translateBannerIndex) != 0
            )
        } else {
            null
        }
    } finally {
        // This runs on success and on exceptions alike, so the cursor is always closed and the
        // acquired statement is handed back to Room's pool.
        cursor.close()
        statement.release()
    }
    // Mark the stored thread as read
    chatThread?.also { thread ->
        thread.unreadMessages = false
        // For example, a thread stored with unreadMessages true and a count of 5 is changed to
        // false and 0. The change is made only on the in-memory entity until the next line.
        thread.unreadMessagesCount = 0
        // The changed entity goes to ChatThreadInsertLambda along with the database and is
        // executed on the same Room database that was queried.
        StringUtils.execute(roomDatabase, ChatThreadInsertLambda(1, database, thread))
    }
}
