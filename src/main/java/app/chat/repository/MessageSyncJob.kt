package app.chat.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.chat.flow.ChatThreadFlowLambda
import app.chat.local.MessageQueryCallable
import app.util.StringUtils
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

    /**
     * Stores a message received in a notification. Messages of other users are
     * saved (translated first if requested); the current user's own message only
     * updates the state when it is already in the thread, otherwise the thread
     * is refreshed.
     */
    internal class MessageSyncJob(
        private val repository: ChatRepository2,
        private val threadId: String?,
        private val messageJson: String?,
        private val currentUserId: String?,
        private val shouldTranslate: Boolean
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(coroutineScope: CoroutineScope) {
            // sent messages of the thread, newest first, kept as a state
            val dao = repository.messagesThreadDao
            // The query takes one bound argument, the thread id, and returns only rows with status
            // '1', newest first.
            val query = RoomSQLiteQuery.acquire(
                "SELECT `key` AS message_id, `grp` AS chat_thread_id, `sort` AS created_at FROM messages WHERE `grp` == ? and `json` LIKE '%\"status\":1,%' ORDER BY `sort` DESC",
                1
            )
            // A null thread id is bound as SQL NULL. A comparison with NULL is never true, so the
            // state then holds no messages.
            if (threadId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, threadId)
            }
            // The flow re-runs the query whenever any of the three listed tables changes, and each
            // run is read in a transaction.
            val flow = CoroutinesRoom.createFlow(
                dao.db,
                true,
                arrayOf("participants", "ReadReceiptEntity", "messages"),
                MessageQueryCallable(dao, query, 1)
            )
            val chatThreadFlow =
                ChatThreadFlowLambda(3, flow, repository)
            // The suspending stateIn waits for the first emission, so the state read further down
            // already holds a loaded list. The state lives in the repository scope, not in this
            // job.
            val messagesState = chatThreadFlow.stateIn(repository.scope)

            // get the message from the notification
            val bodyDTO =
                repository.type
                    .fromJson(messageJson, BodyDTO::class.java) as BodyDTO?
            val inner = bodyDTO?.payload
            val messageDTO =
                repository.type
                    .fromJson(inner, MessageDTO::class.java) as MessageDTO?
            val message = repository.mapper.toMessage(messageDTO)
            // Only messages whose author id is not blank and differs from the current user are
            // stored here.
            if (StringUtils.isNotNullOrBlank(
                    message.createdBy.userId
                ) && currentUserId != message.createdBy.userId
            ) {
                if (shouldTranslate) {
                    val messageId = message.id
                    val inValue = Locale.getDefault().language
                    val transId =
                        repository.translateMessage(messageId, inValue)
                    val translateAction = TranslateMessageAction(
                        repository,
                        message
                    )
                    // The code below runs only after this flow completes. A new value cancels a
                    // save that is still running.
                    transId.collectLatest(translateAction)
                } else {
                    repository.saveMessage(message)
                }
            }
            // If both the current user id and the author id are null, this branch is also taken.
            if (currentUserId == message.createdBy.userId) {
                val iterable = messagesState.value as Iterable<*>
                // A match on deliveryId updates the state and skips marking the thread read.
                if (iterable.any { (it as Message).deliveryId == message.deliveryId }) {
                    repository.chatThreadIdState.value = message
                    return
                }
            }
            // Launched in the repository scope instead of the given scope, so this job does not
            // wait for it.
            // A failed call is logged, and the read entry stays unwritten.
            repository.scope.launch(CoroutineExceptionHandler { _, e -> repository.logError(e) }) {
                markThreadReadCoroutine(
                    repository,
                    message.id
                )
            }
        }
    }
