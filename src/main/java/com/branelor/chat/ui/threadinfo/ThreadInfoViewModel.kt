/*
 * Holds the state for the thread info screen and a paged list built from datasourceFactory. The
 * fragment sends actions to handleAction, and each action launches a handler coroutine in
 * viewModelScope, which is cancelled when the view model is cleared. loadData builds the initial
 * state, which carries only the translation feature flag. sendEvent turns the translate switch
 * into a participant update for the current user and sends every other event out on eventFlow.
 */
package com.branelor.chat.ui.threadinfo

import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.chat.usecase.ChatLookup
import app.chat.usecase.GetParticipantUseCase
import app.chat.attachments.AttachmentPagingSourceFactory
import app.chat.ui.MessageMapper
import app.core.coroutines.BaseFlowViewModel
import app.core.coroutines.pagedListConfig
import app.flags.FeatureFlags
import app.feed2.LoadResult
import app.feed2.Listing
import app.rooms.wards.WardRepository
import app.velvorio.SqlQueryFactory
import app.chat.threadinfo.PagingCallback
import app.chat.threadinfo.RefreshHandler
import app.chat.threadinfo.ScreenLoaded
import app.chat.threadinfo.ScreenLoadedHandler
import app.chat.threadinfo.SyncHandler
import app.chat.threadinfo.ThreadInfoAction
import app.chat.threadinfo.ThreadInfoEvent
import app.chat.threadinfo.ParticipantRecord
import app.chat.threadinfo.RefreshThreadInfo
import app.chat.threadinfo.ThreadInfoArgs
import app.chat.threadinfo.ThreadInfoLiveDataSelector
import app.chat.threadinfo.ThreadInfoRefresher
import app.chat.threadinfo.ThreadInfoState
import app.chat.threadinfo.ThreadInfoSyncer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ThreadInfoViewModel(
    val roomsInfoRepository: WardRepository,
    val mapper: MessageMapper,
    val uiMapper: SqlQueryFactory,
    val getChatThreadUseCase: ChatLookup,
    val setChatTranslationUseCase: GetParticipantUseCase,
    val datasourceFactory: AttachmentPagingSourceFactory,
    val flagManager: FeatureFlags,
) : BaseFlowViewModel<ThreadInfoState, ThreadInfoAction>() {
    /**
     * Read once when the view model is built; sendEvent takes the current user's id from this
     * value.
     */
    val roomsInfo = roomsInfoRepository.roomsInfo.value

    // Only the paged list of the listing is exposed
    val pagedList = Listing(
        pagedList = LivePagedListBuilder(
            datasourceFactory,
            pagedListConfig(PagedList.Config.Builder())
        ).build(),
        resourceState = datasourceFactory.sourceLiveData.switchMap(ThreadInfoLiveDataSelector.RESOURCE_STATE),
        refreshState = datasourceFactory.sourceLiveData.switchMap(ThreadInfoLiveDataSelector.REFRESH_STATE),
        refreshStateFlow = MutableStateFlow(LoadResult(Any())),
        refresh = PagingCallback(this, 0),
        retry = PagingCallback(this, 1),
        clearCoroutineJobs = PagingCallback(this, 2),
    ).pagedList

    /**
     * The first four fields start as null, and the last one is the rooms-messages-translations
     * flag, read when the state loads.
     */
    override fun loadData(): ThreadInfoState {
        return ThreadInfoState(
            null,
            null,
            null,
            null,
            flagManager.isEnabled("rooms-messages-translations"),
        )
    }

    /**
     * Each branch launches its own coroutine, so actions do not wait for one another and two
     * ScreenLoaded actions can run at the same time.
     */
    override fun handleAction(action: ThreadInfoAction) {
        when (action) {
            is ScreenLoaded -> viewModelScope.launch(block = ScreenLoadedHandler(this, action, null))
            RefreshThreadInfo -> viewModelScope.launch(block = RefreshHandler(this, null))
            is ParticipantRecord -> viewModelScope.launch(block = SyncHandler(this, action, null))
        }
    }

    /** The screen state, written by the loader and the translate switch. */
    @Suppress("UNCHECKED_CAST")
    val _uiState: MutableStateFlow<ThreadInfoState>
        get() = stateFlow as MutableStateFlow<ThreadInfoState>

    /**
     * The translate switch turns the thread's translations on or off for the current user (the
     * participant update of the thread); every other event goes to the screen.
     */
    fun sendEvent(event: Any) {
        // The use case call and emit both run inside this coroutine, so sendEvent returns at once.
        viewModelScope.launch {
            if (event is ThreadInfoEvent.TranslateToggled) {
                // The thread id comes from eventChannel's current value, and a null id is passed
                // on as an empty string.
                val threadId = eventChannel.value.threadId.orEmpty()
                // The update names what is hidden: a switch turned on hides nothing.
                setChatTranslationUseCase.getParticipant(threadId, roomsInfo.userId, !event.enabled)
            } else {
                eventFlow.emit(event)
            }
        }
    }
}
