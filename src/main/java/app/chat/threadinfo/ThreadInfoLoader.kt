/*
 * Opens the thread info screen for one thread. It records the thread id in the UI state and, when
 * the chat is found, adds the thread and its other participants. It then points the paging factory
 * at that thread and invalidates the factory's current source.
 */
package app.chat.threadinfo

import app.chat.usecase.ChatFoundSuccess
import app.chat.usecase.ErrorObject
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

/**
 * Loads initial thread info when the screen is opened.
 */
class ThreadInfoLoader(
    private val viewModel: ThreadInfoViewModel,
    private val threadInfoArgs: ThreadInfoArgs
) {

    suspend fun load() {
        // Any argument type other than ScreenLoaded throws ClassCastException here.
        threadInfoArgs as ScreenLoaded
        with(viewModel) {
            _uiState.value = eventChannel.value.copy(threadId = threadInfoArgs.threadId)
            val chatEvent =
                getChatThreadUseCase.findChat(threadInfoArgs.threadId)
            if (chatEvent != ErrorObject.instance && chatEvent is ChatFoundSuccess) {
                // This is read after the first assignment, so the copy keeps the new thread id.
                val eventsModelState = eventChannel.value
                val threadUI = with(mapper) { chatEvent.chat.toThreadUI() }
                // The participant whose userId equals roomsInfo.userId is dropped, so a chat of
                // two yields one entry.
                val participantsUI =
                    chatEvent.chat.participants.filter { participant -> participant.userId != roomsInfo.userId }
                        .map { participant ->
                            with(mapper) { participant.toRecipientUI() }
                        }
                _uiState.value =
                    eventsModelState.copy(threadUI = threadUI, participants = participantsUI)
            }
            val newThreadId = threadInfoArgs.threadId
            if (datasourceFactory.chatThreadId != newThreadId) {
                datasourceFactory.chatThreadId = newThreadId
            }
            // The current source is invalidated whether or not the thread id changed
            datasourceFactory.currentSource?.invalidate()
        }
    }

}
