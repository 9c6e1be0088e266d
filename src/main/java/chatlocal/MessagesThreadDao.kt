package chatlocal

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import app.chat.database.LastMessageReadAtEntity
import entity.MessageWithDetails

/** The stored messages of the open thread: paging, lookups, translations and read state. */
@Dao
interface MessagesThreadDao {

    @Transaction
    @Query("SELECT * FROM messages WHERE messageId = :messageId LIMIT 1")
    suspend fun getMessage(messageId: String): MessageWithDetails?

    @Query("UPDATE messages SET translationContent = '', translationLanguage = '' WHERE chatThreadId = :threadId")
    suspend fun clearTranslations(threadId: String)

    @Query("DELETE FROM messages WHERE chatThreadId = :threadId")
    suspend fun deleteThread(threadId: String)

    @Query("SELECT messageId FROM messages WHERE chatThreadId = :threadId")
    suspend fun getMessageIds(threadId: String): List<String>

    @Query("DELETE FROM messages WHERE chatThreadId = :threadId AND messageId IN (:messageIds)")
    suspend fun deleteMessages(threadId: String, messageIds: List<String>)

    /** The stored messages of the thread, newest first. */
    @Transaction
    @Query("SELECT * FROM messages WHERE chatThreadId = :threadId ORDER BY createdAt DESC")
    fun getMessagesPagingSource(threadId: String): PagingSource<Int, MessageWithDetails>

    @Query("UPDATE chat_threads SET isRead = :isRead WHERE threadId = :threadId")
    suspend fun updateReadStatus(isRead: Boolean, threadId: String)

    /** Stores when a user last read a thread, replacing the earlier time. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLastMessageReadAt(entity: LastMessageReadAtEntity)

    /** Records that a message was read at [readAt] (epoch milliseconds) on this device. */
    @Query("INSERT OR REPLACE INTO ReadReceiptEntity (messageId, userId, readAt) VALUES (:messageId, '', :readAt)")
    fun insertReadReceipt(messageId: String, readAt: Long)

    /** Whether the thread's translate banner shows, on its row of the "chats" table. */
    @Query("UPDATE chats SET show_translate_banner = :show WHERE chatThreadId = :threadId")
    suspend fun updateShowTranslateBanner(show: Boolean, threadId: String)

    /** The database of this store, for queries and transactions run outside the declared ones. */
    val db: RoomDatabase

    /** The same database, under the name the read-mark writes use. */
    val database: RoomDatabase get() = db
}
