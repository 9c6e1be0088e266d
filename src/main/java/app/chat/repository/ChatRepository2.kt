package app.chat.repository

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.chat.model.ThreadUI
import app.chat.usecase.CreateThreadResult
import app.mapper.DataMapper
import app.rooms.wards.WardRepository
import app.socket.SocketConnection
import app.socket.SocketConnectionFactory
import app.util.safeApiCallResult
import chatapi.ChatThreadApi
import chatdto.ParticipantUpdateRequestDTO
import chatlocal.MessageLocalDataSource
import chatlocal.MessagesThreadDao
import chatlocal.RemoteKeysDao
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO
import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import model.TranslationEntity
import retrofit2.Response
import java.util.UUID

/**
 * The repository of one open thread: its messages (remote pages and the local store), sending and
 * resending, translations, flags, read state, participants and the thread's websocket.
 */
class ChatRepository2(
    val api: ChatThreadApi,
    val mapper: DataMapper,
    val localDataSource: MessageLocalDataSource,
    val messagesThreadDao: MessagesThreadDao,
    private val remoteKeysDao: RemoteKeysDao,
    val webSocketFactory: SocketConnectionFactory,
    private val wardRepository: WardRepository,
    private val dispatchers: DispatchersProvider
) {
    val dataMapper: DataMapper get() = mapper

    val gson = Gson()

    /** The Gson that parses the websocket bodies. */
    val type: Gson get() = gson

    /** Jobs of this repository outlive the screens; one failure does not cancel the others. */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** One socket per open thread, keyed by thread id. */
    val chatThreadSockets = hashMapOf<String, SocketConnection>()

    /** The id of this repository's GraphQL subscription. */
    val chatThreadMercuryId: String = UUID.randomUUID().toString()

    private val echoedMessage = MutableStateFlow<Message?>(null)

    /**
     * The last own message that the server echoed back on the thread socket. Each one set goes to
     * [messageChannel] as it is set, so quick or equal echoes are not conflated away.
     */
    val chatThreadIdState: MutableStateFlow<Message?> = object : MutableStateFlow<Message?> by echoedMessage {
        override var value: Message?
            get() = echoedMessage.value
            set(message) {
                echoedMessage.value = message
                message?.let { messageChannel.trySend(it) }
            }
    }
    val chatThreadIdFlow: StateFlow<Message?> = chatThreadIdState

    /** Each echoed own message, for the send workers that wait for their delivery id. */
    val messageChannel = Channel<Message>(Channel.UNLIMITED)

    fun logError(throwable: Throwable?) {
        Logger2.error("Error Occurred : ${throwable?.message}")
    }

    /** Stores [message] (insert or replace by its delivery id). */
    suspend fun saveMessage(message: Message) = withContext(dispatchers.io) {
        localDataSource.messagesDao.insert(DataMapper.toMessageEntity(message))
    }

    /** A flag update from the socket: the message is stored again with its flag details. */
    suspend fun setMessageFlagged(message: Message) = saveMessage(message)

    /** Marks [message] as being sent (status 1) before a send or a resend. */
    suspend fun handleMessageStatus(message: Message) = saveMessage(message.copy(status = 1))

    /** The stored message with this id (the local delivery id), or null. */
    private suspend fun findMessage(messageId: String): Message? = withContext(dispatchers.io) {
        messagesThreadDao.getMessage(messageId)?.let { DataMapper.toMessageModel(it) }
    }

    /** The stored message that a send worker was started for; the work fails without it. */
    suspend fun getMessage(messageId: String): Message =
        findMessage(messageId) ?: throw IllegalStateException("No stored message $messageId")

    suspend fun getChatThread(messageId: String): Message = getMessage(messageId)

    /**
     * POST v1/chat_threads/{id}/messages. [updateLastReadAt] also moves the sender's read mark.
     */
    suspend fun sendMessage(message: Message, updateLastReadAt: Boolean): ValueSource<Any?> =
        safeApiCallResult { CreateChatThreadForMessage(this, message, updateLastReadAt)() as Response<*> }

    /**
     * POST v1/messages/{id}/translate for a stored message. The server translates into the
     * user's language; the translation is stored with the message under [language].
     */
    fun translateMessage(
        messageId: String,
        language: String = java.util.Locale.getDefault().language
    ): Flow<ValueSource<TranslateMessageResponseDTO?>> = flow {
        val message = findMessage(messageId)
        val result = safeApiCallResult {
            api.translateMessage(messageId, TranslateMessageRequestDTO(message?.content, message?.deliveryId))
        }
        // A translation received for a stored message is kept with it.
        val translated = (result as? LocalizedSuccess)?.data?.translatedText
        if (message != null && translated != null) {
            saveMessage(message.copy(translation = TranslationEntity(translated, language)))
        }
        emit(result)
    }

    /** Drops the translations of the thread's stored messages, so the original texts show. */
    suspend fun showOriginalText(threadId: String) = withContext(dispatchers.io) {
        messagesThreadDao.clearTranslations(threadId)
    }

    /** POST v1/messages/{id}/flag with the report reason, when collected. */
    fun flagMessage(messageId: String, reasonType: String? = null): Flow<ValueSource<Any?>> = flow {
        emit(safeApiCallResult { api.flagMessage(messageId, FlagMessageApiDTO(reasonType)) })
    }

    /** PATCH v1/message_flags/{id}/remove, when collected. */
    fun deleteFlag(messageFlagId: String): Flow<ValueSource<Any?>> = flow {
        emit(safeApiCallResult { api.removeMessageFlag(messageFlagId) })
    }

    /** Removes the flag of a stored message, by the message's flag id. */
    suspend fun removeMessageFlag(messageId: String) {
        val flagId = findMessage(messageId)?.flagDetails?.messageFlagId ?: messageId
        deleteFlag(flagId).collect { if (it is ErrorWithStringRes<*>) logError(Exception(it.message)) }
    }

    /**
     * A websocket read update (LastMessageReadAtDTO JSON) is stored; anything else is logged.
     */
    fun onLastMessageRead(body: String) {
        scope.launch {
            try {
                val dto = gson.fromJson(body, LastMessageReadAtDTO::class.java) ?: return@launch
                LastMessageReadAtSaver(this@ChatRepository2, dto).invoke(this)
            } catch (e: JsonSyntaxException) {
                logError(e)
            }
        }
    }

    /** The page tokens stored for a thread. */
    suspend fun getRemoteKey(threadId: String) = remoteKeysDao.getRemoteKey(threadId)

    suspend fun saveRemoteKeys(threadId: String, nextPageToken: String?, previousPageToken: String?) =
        remoteKeysDao.saveRemoteKeys(threadId, nextPageToken, previousPageToken)

    /** Leaving a thread closes its socket; the next open subscribes again. */
    fun closeThread(threadId: String) {
        chatThreadSockets.remove(threadId)?.close()
    }

    /** Deletes the thread's stored messages (before a refresh stores the first page). */
    suspend fun clearThread(threadId: String) = messagesThreadDao.deleteThread(threadId)

    /** The ids of the thread's stored messages. */
    suspend fun storedMessageIds(threadId: String) = messagesThreadDao.getMessageIds(threadId)

    /** Deletes the thread's stored messages [messageIds] (a refreshed page replaces them). */
    suspend fun clearThread(threadId: String, messageIds: List<String>) = messagesThreadDao.deleteMessages(threadId, messageIds)

    /** The stored messages of the thread, newest first, for the thread's pager. */
    fun getMessagesPagingSource(threadId: String) = messagesThreadDao.getMessagesPagingSource(threadId)

    /**
     * GET v1/chat_threads/{id}/messages from [pageToken] (null: the newest page); the caller stores
     * the messages of a successful page.
     */
    suspend fun fetchChatThread(
        threadId: String,
        pageToken: String?,
        focusedEpoch: Long,
        languageToTranslate: String?
    ): ValueSource<model.ChatMessagesPage?> {
        val result = safeApiCallResult {
            api.getThreadMessages(threadId, pageToken, null, "UPDATE_LAST_MESSAGE_READ_AT", focusedEpoch, languageToTranslate)
        }
        return if (result is LocalizedSuccess) {
            LocalizedSuccess(mapper.toChatMessages(result.data as ChatThreadMessagesDTO?))
        } else {
            ErrorWithStringRes(null, (result as? ErrorWithStringRes)?.message.orEmpty(), (result as? ErrorWithStringRes)?.errorCode ?: 0)
        }
    }

    /** Reloads the newest page of the thread and stores its participants and messages. */
    suspend fun refreshMessages(threadId: String) {
        val page = (fetchChatThread(threadId, null, 0L, null) as? LocalizedSuccess)?.data ?: return
        insertParticipants(page.participants)
        page.messages.forEach { saveMessage(it) }
    }

    /** The attachments filter of the messages endpoint, one page per emission. */
    fun attachmentsFlow(threadId: String?, pageToken: String?): Flow<model.ChatMessagesPage?> = flow {
        val result = safeApiCallResult {
            api.getThreadMessagesLatest(threadId.orEmpty(), pageToken, "FILTER_ATTACHMENTS", "IGNORE_LAST_MESSAGE_READ_AT")
        }
        emit(if (result is LocalizedSuccess) mapper.toChatMessages(result.data as ChatThreadMessagesDTO?) else null)
    }

    /** POST v1/chat_threads/find: the thread of this class with exactly these participants. */
    suspend fun fetchChatThread(classId: String, participantIds: List<String>): ValueSource<Any?> {
        val result = safeApiCallResult { api.findChatThread(FindChatThreadRequestBodyDTO(classId, participantIds)) }
        return if (result is LocalizedSuccess) {
            LocalizedSuccess(mapper.toChatThread(result.data as ChatThreadDTO?, wardRepository.userId))
        } else {
            @Suppress("UNCHECKED_CAST")
            (result as ValueSource<Any?>)
        }
    }

    /**
     * POST v1/chat_threads: a new thread of [ownerId] with [participantIds].
     */
    suspend fun createChatThread(ownerId: String, participantIds: List<String>): CreateThreadResult {
        val result = safeApiCallResult { CreateChatThread(this, ownerId, participantIds)() as Response<*> }
        val thread = (result as? LocalizedSuccess)?.data as ChatThreadDTO?
        return if (thread != null) {
            val model = mapper.toChatThread(thread, wardRepository.userId)
            CreateThreadResult.ThreadSuccess(ThreadUI(model.id, ownerId, participantIds, model.title))
        } else {
            CreateThreadResult.Error((result as? ErrorWithStringRes<*>)?.message.orEmpty())
        }
    }

    /**
     * POST v1/chat_threads: a new thread of the class [classId] with [participantIds], as the
     * domain model; null when the call failed.
     */
    suspend fun createChatThreadModel(classId: String, participantIds: List<String>): model.ChatThreadModel? {
        val result = safeApiCallResult { CreateChatThread(this, classId, participantIds)() as Response<*> }
        val thread = (result as? LocalizedSuccess)?.data as ChatThreadDTO? ?: return null
        return mapper.toChatThread(thread, wardRepository.userId)
    }

    /**
     * The threads [threadIds] with their participants (GET v1/chat_threads/{id} each); a thread
     * that fails to load is left out.
     */
    suspend fun getThreadMembers(threadIds: List<String>): List<model.ChatThreadModel> =
        threadIds.mapNotNull { threadId ->
            val result = safeApiCallResult { api.getChatThread(threadId) as Response<*> }
            ((result as? LocalizedSuccess)?.data as ChatThreadDTO?)
                ?.let { mapper.toChatThread(it, wardRepository.userId) }
        }

    /**
     * POST v1/chat_threads/{id}/messages: a message of the signed-in user, of text [text], about
     * [resource] (a behaviour note, shown from the association's text). [updateLastReadAt] also
     * moves the sender's read mark.
     */
    suspend fun sendMessage(
        threadId: String,
        text: String,
        resource: model.AssignmentResourceRequest,
        updateLastReadAt: Boolean
    ): ValueSource<Any?> = safeApiCallResult {
        api.createMessage(
            threadId,
            com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO(
                threadId = threadId,
                attachmentIds = emptyList(),
                body = text,
                association = com.branelor.chat.provider.repository.remote.models.ChatThreadAssociationDTO(
                    resource.id, resource.type.name, resource.description
                ),
                deliveryId = UUID.randomUUID().toString().replace("-", "").take(24),
                updateLastMessageReadAtAction =
                    if (updateLastReadAt) "UPDATE_LAST_MESSAGE_READ_AT" else "IGNORE_LAST_MESSAGE_READ_AT"
            )
        ) as Response<*>
    }

    /** The find call for a thread about an assignment. */
    suspend fun fetchChatThreadById(schoolId: String, @Suppress("UNUSED_PARAMETER") chatRoomId: String?, userIds: List<String>) =
        fetchChatThread(schoolId, userIds)

    /** Stores the participants of a thread. */
    suspend fun insertParticipants(participants: List<model.Participant>) = withContext(dispatchers.io) {
        localDataSource.insertParticipants(participants)
    }

    /**
     * PATCH v1/chat_threads/{id}/participants/{participantId}: [enabled] turns the thread's
     * translations on for this user; a success clears the thread's read status so it reloads.
     */
    fun updateChatThread(classId: String, threadId: String, userId: String, enabled: Boolean) {
        scope.launch {
            val result = safeApiCallResult { api.updateParticipant(threadId, userId, ParticipantUpdateRequestDTO(!enabled)) }
            if (result is LocalizedSuccess) {
                messagesThreadDao.updateReadStatus(false, threadId)
            } else {
                Logger2.error("Participant update failed for class $classId")
            }
        }
    }
}
