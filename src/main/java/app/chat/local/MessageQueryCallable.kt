/*
 * Each call runs the query on the dao's database through CoroutineLauncher and turns every cursor
 * row into a MessageWithDetails holding only the message entity. Columns are read through three
 * cursor helpers that fall back to empty or zero, and the JSON helper builds on the text helper.
 * Each call gets and closes its own cursor, while the query itself is kept until finalization.
 */
package app.chat.local

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import chatlocal.MessagesThreadDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import entity.FlagEntity
import entity.MessageAssociation
import entity.MessageAttachmentEntity
import entity.MessageEntity
import entity.MessageWithDetails
import java.util.concurrent.Callable
import query.CoroutineLauncher

/**
 * Runs a message query of the thread store and reads its rows. Kind 1 reads "MessageEntity" rows
 * (snake_case columns; attachments, association and flag stored as JSON); the sender and the read
 * receipts are not part of the row. The query is released when the flow reading it is done.
 */
class MessageQueryCallable(
    private val dao: MessagesThreadDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<List<MessageWithDetails>> {

    /**
     * One Gson instance, reused for every JSON column of every row.
     */
    private val gson = Gson()

    override fun call(): List<MessageWithDetails> {
        // Any kind other than 1 fails with IllegalStateException before the database is touched.
        check(kind == 1) { "Unknown query kind $kind" }
        val cursor = CoroutineLauncher.query(dao.db, query, false)
        try {
            val rows = ArrayList<MessageWithDetails>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(MessageWithDetails(readMessage(cursor), null, null))
            }
            return rows
        } finally {
            // Closed in finally so that a row with malformed JSON, which makes Gson throw, still
            // releases the cursor.
            cursor.close()
        }
    }

    protected fun finalize() {
        query.release()
    }

    /**
     * flagged is true for any nonzero stored value, and status narrows the stored long to Int.
     */
    private fun readMessage(cursor: Cursor): MessageEntity = MessageEntity(
        localId = cursor.long("local_id"),
        messageId = cursor.text("message_id"),
        remoteId = cursor.text("remote_id"),
        chatThreadId = cursor.text("chat_thread_id"),
        content = cursor.text("content"),
        createdAt = cursor.text("created_at"),
        createdBy = cursor.text("created_by"),
        attachments = cursor.json<List<MessageAttachmentEntity>>("attachments").orEmpty(),
        messageAssociation = cursor.json<MessageAssociation>("message_association"),
        status = cursor.long("status").toInt(),
        flagged = cursor.long("flagged") != 0L,
        flagId = cursor.text("flag_id"),
        flagInformation = cursor.json<FlagEntity>("flag_information"),
        messageType = cursor.text("message_type"),
        visibility = cursor.text("visibility"),
        translationContent = cursor.text("translation_content"),
        translationLanguage = cursor.text("translation_language"),
    )

    private fun Cursor.text(column: String): String {
        val index = getColumnIndex(column)
        // A missing column (index -1) and a SQL NULL both read as an empty string, as for a row
        // without translation_content.
        return if (index < 0 || isNull(index)) "" else getString(index)
    }

    private fun Cursor.long(column: String): Long {
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) 0L else getLong(index)
    }

    private inline fun <reified T> Cursor.json(column: String): T? {
        val text = text(column)
        // An empty or missing column yields null; for attachments, readMessage turns that into an
        // empty list with orEmpty.
        return if (text.isEmpty()) null else gson.fromJson<T>(text, object : TypeToken<T>() {}.type)
    }
}
