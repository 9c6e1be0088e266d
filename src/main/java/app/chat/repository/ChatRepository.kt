package app.chat.repository

import chatlocal.MessageLocalDataSource
import app.velvorio.SqlQueryFactory
import app.chat.models.ChatThreadEntity
import app.chat.participants.ParticipantEntity
import app.chat.participants.ThreadParticipantCrossRef
import chatapi.ClassChatApi
import app.chat.threads.LocalChatThread
import app.rooms.classes.RoomsClassesViewModel
import app.rooms.wards.WardRepository
import app.socket.SocketConnection
import app.socket.SocketConnectionFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.flags.LocalizedSuccess
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import retrofit2.HttpException
import retrofit2.Response

class ChatRepository(
    internal val api: ClassChatApi,
    internal val database: MessageLocalDataSource,
    internal val mapper: SqlQueryFactory,
    private val classesRepository: RoomsClassesViewModel,
    roomsInfoRepository: WardRepository,
    val webSocketFactory: SocketConnectionFactory,
    private val dispatchersProvider: SqlQueryFactory
) {
    /**
     * Read once at construction. Later changes to roomsInfo are not picked up.
     */
    internal val userId = roomsInfoRepository.roomsInfo.value.userId

    /** Maps the thread that threadLoader fetches into the chat model. */
    internal val threadMapper = app.mapper.DataMapper()
    internal val tokenFlow = MutableStateFlow<String?>(null)
    val token: StateFlow<String?> = tokenFlow
    /**
     * Keyed by class or room id. ChatMonitorSubscription fills both maps together.
     */
    val subscriptions = hashMapOf<String, SocketConnection>()
    val subscriptionIds = hashMapOf<String, String>()

    /**
     * With SupervisorJob, one failed subscription does not cancel the others or this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val chatMessageCounter = MutableStateFlow(0)
    /**
     * Same instance as chatMessageCounter, still mutable.
     */
    val chatMessageCounterFlow = chatMessageCounter

    companion object {
        val monitorChannels = listOf(1, 3, 4, 6, 8)
        /**
         * Only the message is logged. A null throwable logs "null".
         */
        fun logError(repository: ChatRepository, throwable: Throwable?) {
            Logger2.error("Error Occurred : ${throwable?.message}")
        }
    }


    /**
     * unreadCount is narrowed with toInt().
     */
    suspend fun saveChats(chats: List<ChatThreadEntity>) {
        val chatEntities = chats.map { chat ->
            LocalChatThread(
                chat.threadId,
                chat.title,
                chat.classId,
                chat.sectionId,
                chat.lastMessage,
                chat.unreadCount.toInt(),
                chat.createdAt,
                chat.updatedAt,
                chat.isArchived,
                chat.messageCount,
                chat.priority,
                chat.participantCount,
                chat.isMuted,
                chat.labels,
                chat.lastMessageAt,
                chat.status,
                chat.lastReadAt,
                chat.isRead
            )
                .copy(sentBy = chat.sentBy)
        }
        // Participants from every thread are flattened into one list, each tagged with its
        // thread's threadId.
        val participants = mutableListOf<ParticipantEntity>()

        chats.forEach { chatEntity ->
            val listOfParticipants = chatEntity.participants.map { participant ->
                ParticipantEntity(
                    participant.id,
                    chatEntity.threadId,
                    participant.userId,
                    participant.firstName,
                    participant.lastName,
                    participant.role,
                    participant.email,
                    participant.avatarUrl,
                    "",
                    participant.isActive
                )
            }
            participants.addAll(listOfParticipants)
        }

        // Threads and participants are saved in one call, before the per-thread cross references
        // are deleted.
        database.saveChatThread(chatEntities, participants)
        // Makes one delete call per thread. A thread with no participants passes an empty list.
        chats.forEach { chat ->
            database.deleteRemoteKeys(
                chat.participants.map { ThreadParticipantCrossRef(chat.threadId, it.id) }
            )
        }
    }

    fun updateToken(token: String) {
        // A non-empty token that differs from the current one is stored. An empty token, or the
        // same token again, sets null.
        tokenFlow.value = when {
            this.token.value != token && token.isNotEmpty() -> token
            else -> null
        }
    }

    suspend fun subscribeToClass(classId: String) = withContext(Dispatchers.IO) {
        // Launches in the repository's scope, not the caller's, so the subscription outlives the
        // caller. The Job is returned at once.
        scope.launch { ChatMonitorSubscription(classId, this@ChatRepository).invoke(this) }
    }

    /**
     * New messages of the class's threads since the list opened, counted by the class monitor
     * socket (channels 1 and 4).
     */
    val unreadCountFlow: StateFlow<Int> = chatMessageCounter

    /**
     * Opens (or keeps) the class monitor socket of [classId], in the repository's scope.
     */
    fun subscribeToThreads(classId: String) {
        scope.launch { subscribeToClass(classId) }
    }

    /** The selected class's id, as the thread list pages it. */
    val selectedClassId: String get() = classesRepository.selectedClassFlow.value.data.classId

    /**
     * The selected class's threads, 20 a page. Each refresh of the list makes a new source, which
     * reads the class selected at that moment.
     */
    val threads: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<app.chat.ChatUI>> =
        androidx.paging.Pager(androidx.paging.PagingConfig(pageSize = 20)) { ClassThreadsPagingSource(this) }.flow

    /** The page token of the next thread-list page; null or empty once the last page is stored. */
    val nextCursor: StateFlow<String?> get() = token

    /** Keeps the token of the page after the one just stored. */
    fun updateNextCursor(cursor: String) = updateToken(cursor)

    /** One page of the selected class's threads and the token of the page after it. */
    class ThreadPage(val items: List<ChatThreadEntity>, val nextCursor: String)

    /**
     * Fetches the page of the selected class's threads that starts at [after] (null: the first
     * page). A failed reply throws an HttpException.
     */
    suspend fun fetchPage(after: String?, pageSize: Int): LocalizedSuccess<ThreadPage> {
        @Suppress("UNCHECKED_CAST")
        val response = api.getClassChatThreads(selectedClassId, after, pageSize) as Response<ChatListDTO>
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body()
        return LocalizedSuccess(
            ThreadPage(body?.chatThreads.orEmpty().map { toChatThreadEntity(it) }, body?.nextPageToken.orEmpty())
        )
    }

    private fun toChatThreadEntity(dto: ChatThreadDTO): ChatThreadEntity {
        val last = dto.lastMessageSent
        return ChatThreadEntity(
            threadId = dto.id.orEmpty(),
            title = dto.title.orEmpty(),
            classId = dto.classId.orEmpty(),
            sectionId = dto.termId.orEmpty(),
            lastMessage = last?.content.orEmpty(),
            unreadCount = (dto.unreadMessagesCount ?: 0).toLong(),
            createdAt = last?.createdAt.orEmpty(),
            updatedAt = last?.createdAt.orEmpty(),
            isArchived = false,
            messageCount = dto.attachmentCount?.toIntOrNull() ?: 0,
            priority = dto.flaggedMessageCount ?: 0,
            participantCount = dto.totalParticipantsCount ?: dto.participants.orEmpty().size,
            isMuted = false,
            labels = listOfNotNull(dto.threadType, dto.channel),
            lastMessageAt = last?.createdAt.orEmpty(),
            status = dto.threadType.orEmpty(),
            lastReadAt = dto.participants.orEmpty().firstOrNull { it.userId == userId }?.lastMessageReadAt.orEmpty(),
            isRead = dto.unreadMessages != true,
            participants = dto.participants.orEmpty().map {
                ChatThreadEntity.Participant(
                    id = it.id.orEmpty(),
                    userId = it.userId.orEmpty(),
                    firstName = it.firstName.orEmpty(),
                    lastName = it.lastName.orEmpty(),
                    role = it.participantType.orEmpty(),
                    email = it.email.orEmpty(),
                    avatarUrl = it.avatarUrl.orEmpty(),
                    isActive = true,
                )
            },
            // Who sent the last message, named as the thread list's rows name them (SqlQueryFactory.toThreadData).
            sentBy = app.chat.usecase.StringBuilderUtils.concat(last?.createdBy?.firstName.orEmpty(), " ", last?.createdBy?.lastName.orEmpty()),
        )
    }
}
