package chatlocal

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Query
import androidx.paging.PagingSource
import app.chat.participants.ParticipantEntity
import app.chat.participants.ThreadParticipantCrossRef
import app.chat.threads.LocalChatThread
import entity.MessageEntity
import model.Participant

/** Writes of the chat store: messages, threads of the class list and their participants. */
@Dao
abstract class MessageLocalDataSource(
    /** The database of this store, for queries and transactions run outside the declared ones. */
    val db: androidx.room.RoomDatabase
) {

    /** The message writes, under the name the repositories use. */
    val messagesDao: MessageLocalDataSource get() = this

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertParticipants(participants: List<Participant>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertChatThreads(threads: List<LocalChatThread>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertThreadParticipants(participants: List<ParticipantEntity>)

    /** Stores the threads and their participants in one transaction. */
    @Transaction
    open suspend fun saveChatThread(threads: List<LocalChatThread>, participants: List<ParticipantEntity>) {
        insertChatThreads(threads)
        insertThreadParticipants(participants)
    }

    /** Drops the thread-participant links given. */
    @Delete
    abstract suspend fun deleteRemoteKeys(crossRefs: List<ThreadParticipantCrossRef>)

    /** The stored participants of a thread of the class list. */
    @Query("SELECT * FROM participants WHERE threadId = :threadId")
    abstract suspend fun threadParticipants(threadId: String): List<ParticipantEntity>

    /** The stored threads of a class, the latest message first, page by page. */
    @Query("SELECT * FROM chat_threads WHERE classId = :classId ORDER BY lastMessageAt DESC")
    abstract fun threadsPagingSource(classId: String): PagingSource<Int, LocalChatThread>

    /** The converters of the "chats" table's list columns. */
    val mapper: ChatColumnConverters get() = ChatColumnConverters

    /** Stores a thread row of the "chats" table, replacing the row of the same thread. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertChat(chat: entity.ChatThreadEntity)

    /** The thread store of the same database. */
    val threadsDao: MessagesThreadDao
        get() = (db as com.branelor.chat.provider.repository.local.MessagesListDB).messagesThreadDao()

    /** The dispatcher the store's writes run on. */
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO
}
