/*
 * Saves the time a user last read a chat thread by building a read-time entity from a remote DTO
 * and writing it inside a database transaction. It runs as a suspend function and ignores the
 * scope it is given.
 */
package app.chat.repository

import app.chat.database.LastMessageReadAtEntity
import app.core.LastReadAtTransaction
import app.util.StringUtils
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import kotlinx.coroutines.CoroutineScope

    /**
     * Stores the time at which a user last read a thread.
     */
    internal class LastMessageReadAtSaver(
        private val repository: ChatRepository2,
        private val dto: LastMessageReadAtDTO
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(coroutineScope: CoroutineScope) {
            val messagesthreadmessagesdao = repository.messagesThreadDao
            // If the thread or user id is missing, it becomes an empty string instead of failing.
            val threadId: String = dto.threadId.orEmpty()
            val userId: String = dto.userId.orEmpty()
            // The remote read time is converted to milliseconds before it is stored.
            val lastMessageReadAt =
                StringUtils.toMillis(dto.lastMessageReadAt)
            val entity = LastMessageReadAtEntity(
                lastMessageReadAt,
                threadId,
                "",
                userId
            )
            // The write runs in a transaction on the DAO's own database.
            StringUtils.runInTransaction(
                messagesthreadmessagesdao.db,
                LastReadAtTransaction(4, messagesthreadmessagesdao, entity)
            )
        }
    }
