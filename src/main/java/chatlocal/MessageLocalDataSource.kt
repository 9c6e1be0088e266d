package chatlocal

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import app.chat.participants.ParticipantEntity
import app.chat.participants.ThreadParticipantCrossRef
import app.chat.threads.LocalChatThread
import entity.MessageEntity
import model.Participant

/** Writes of the chat store: messages, threads of the class list and their participants. */
@Dao
abstract class MessageLocalDataSource {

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
}
