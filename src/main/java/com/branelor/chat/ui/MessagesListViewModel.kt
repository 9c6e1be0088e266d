/*
 * Holds the thread list's state and actions for the messages screen. It exposes the selected
 * class's id as LiveData, the class name as the header text, and the repository's unread count. It
 * logs a view event once when created and turns stored threads into ChatUI rows for paging. On a
 * click it starts loading the chat on IO while dispatching a MessagesThreadAction. onCleared sends
 * a disconnect command for each tracked subscription and then cancels the repository's scope.
 */
package com.branelor.chat.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.chat.repository.ChatRepository
import app.chat.ChatUI
import app.chat.ui.MessagesThreadAction
import app.chat.ui.loadChat
import app.rooms.classes.RoomsClassesViewModel
import app.velvorio.SqlQueryFactory
import app.core.coroutines.BaseViewModel
import app.flags.FeatureFlags
import app.rooms.wards.WardRepository
import app.support.TaggedHolder
import app.tracking.EventTracker
import com.branelor.chat.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.branelor.chat.ui.models.ThreadUI
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import androidx.paging.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class MessagesListViewModel @Inject constructor(
    val repository: ChatRepository,
    val dataMapper: SqlQueryFactory,
    val mapper: SqlQueryFactory,
    val classesRepository: RoomsClassesViewModel,
    val flagManager: FeatureFlags,
    analytics: TaggedHolder,
    val roomsInfoRepository: WardRepository
) : BaseViewModel() {

    val classesLiveData =
        classesRepository.selectedClassFlow.filterNotNull().map { it.data.classId }.asLiveData()

    /**
     * Only the class name is used; the search chip and campus flows just make the name emit again.
     * combine waits for all three flows to emit once, so the header shows "" until then.
     */
    val searchQuery: StateFlow<String> =
        combine(
            roomsInfoRepository.selectedSearchChipFlow,
            roomsInfoRepository.selectedCampusFlow,
            classesRepository.selectedClassFlow
        ) { _, _, selectedClass ->
            selectedClass.data.name
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Shared eagerly with a starting 0, which the fragment treats as no change.
     */
    val unreadCount: StateFlow<Int> =
        repository.unreadCountFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        val selectedClassId = classesRepository.selectedClassFlow.value.data.classId

        (analytics.payload as EventTracker).trackEvent(
            "ViewMessagesSection",
            mapOf(
                Pair("ClassId", selectedClassId),
                Pair("ProductSection", "Rooms")
            )
        )
    }

    override fun onCleared() {
        try {
            // For each tracked subscription id, a subscription under the same key gets a JSON
            // disconnect command carrying that id. The key is removed from subscriptions whether
            // or not a subscription was found.
            repository.subscriptionIds.map { entry ->
                repository.subscriptions[entry.key]?.let {
                    val disconnectCommand = MercurySubscriptionDisconnectCommand(subId = entry.value)
                    val unsubscribe = Gson().toJson(disconnectCommand)
                    // Removes every sequence of two backslashes followed by n from the JSON text
                    // before it is sent.
                    val newCommand = unsubscribe.replace("\\\\n", "")
                    it.send(newCommand)
                }

                repository.subscriptions.remove(entry.key)
            }
        } catch (e: Exception) {
            // A failure stops the remaining disconnects but is only logged, so the scope below is
            // still cancelled.
            Timber.e("Error Ocurred : " + e.message)
        }
        repository.scope.cancel()
    }

    fun onItemClick(item: ChatUI) {
        val threadId = item.id
        // loadChat isn't awaited, so the thread action is dispatched at once, before the chat has
        // loaded.
        viewModelScope.launch(Dispatchers.IO) {
            loadChat(threadId)
        }
        // The wards are joined with joinToString's default ", " separator, so ["A", "B"] becomes
        // "A, B".
        dispatch(
            MessagesThreadAction(
                ThreadUI(
                    item.id,
                    item.participants,
                    item.wards.joinToString(),
                    item.threadType,
                    item.lastMessageReadAt,
                    item.title,
                    item.translateMessages,
                    item.showTranslateBanner
                )
            )
        )
    }

    /** The stored threads of the selected class, read at each refresh of the list. */
    fun createPagingSource(): androidx.paging.PagingSource<Int, app.chat.threads.LocalChatThread> =
        repository.database.threadsPagingSource(repository.selectedClassId)

    /** The stored threads as list rows, each with its stored participants; a stored thread keeps no wards. */
    fun mapThreads(
        pagingData: androidx.paging.PagingData<app.chat.threads.LocalChatThread>
    ): androidx.paging.PagingData<ChatUI> =
        pagingData.map { thread ->
            ChatUI(
                id = thread.threadId,
                title = thread.title,
                attachmentCount = "",
                // How long ago the last message came ("5 minutes ago").
                timeAgo = thread.lastMessageAt.takeIf { it.isNotEmpty() }
                    ?.let { android.text.format.DateUtils.getRelativeTimeSpanString(app.util.StringUtils.toMillis(it)).toString() }.orEmpty(),
                unreadMessages = !thread.isRead,
                unreadMessagesCount = thread.unreadCount,
                participants = repository.database.threadParticipants(thread.threadId).map {
                    // Each row's participants are read from the database as the page is mapped,
                    // one query per thread. Each participant is rebuilt as a ParticipantEntity
                    // with the last field false before mapper.toParticipantItem turns it into a
                    // list item.
                    mapper.toParticipantItem(app.chat.threadinfo.ParticipantEntity(it.id, it.userId, it.firstName, it.lastName, it.avatarUrl, it.email, it.role, false))
                },
                lastMessage = thread.lastMessage,
                totalParticipants = thread.participantCount,
                flaggedMessageCount = thread.priority,
                isFlagged = thread.priority > 0,
                wards = emptyList(),
                sentBy = thread.sentBy,
                threadType = thread.status,
                lastMessageReadAt = 0L,
                translateMessages = false,
                showTranslateBanner = false,
            )
        }
}
