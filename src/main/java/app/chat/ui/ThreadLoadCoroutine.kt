package app.chat.ui

import app.chat.SentMessageParams
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI
import app.chat.usecase.ChatFoundSuccess
import app.chat.usecase.ErrorObject
import app.chat.repository.threadSubscriptionCollector
import kotlinx.coroutines.launch

/**
 * Refresh and analytics still run when the lookup returns ErrorObject; currentThread then keeps
 * its previous value.
 */
internal suspend fun MessagesThreadViewModel.loadThread(thread: ThreadUI) {
    when (val result = usecase_findChat(thread.id)) {
        ErrorObject.instance -> {
        }
        is ChatFoundSuccess -> {
            val threadUI = threadMapper.toThreadUI(result.chat)
            currentThread.value = threadUI
            handleThreadUpdate(threadUI)
            setTranslateBannerMutable.value = ViewMode.ExistingThread
            // The screen leaves its loading state: the input shows and the messages page in.
            isThreadLoaded.value = true
            threadInitState.value = threads.ThreadInit.ThreadLoaded
            loadingState.value = false
            // The open thread's socket brings in the messages other members send (cached per thread).
            // Its read updates (channel 2) are the thread's too: the thread id fills the id that
            // the collector subscribes channel 2 with.
            val translate = flagManager.isEnabled("rooms-messages-translations") && threadUI.translateMessages
            messagesThreadRepository.scope.launch {
                threadSubscriptionCollector(this, messagesThreadRepository, threadUI.id, threadUI.id, currentRoom.userId, translate)
            }
        }
    }

    // Translations are requested only when the flag is enabled and the thread asks for them.
    refreshThread(
        thread.id,
        flagManager.isEnabled("rooms-messages-translations") && thread.translateMessages
    )

    // A null or unknown type is logged as "Regular".
    val threadType = when (currentThread.value?.threadType) {
        "THREAD_TYPE_BROADCAST" -> "Broadcast"
        "THREAD_TYPE_DEFAULT" -> "Regular"
        else -> "Regular"
    }
    val classId = classRepository.selectedClass.value.value.classId
    // With no current thread, the event carries an empty ThreadId.
    val threadId = currentThread.value?.id.orEmpty()
    SentMessageParams(
        classId,
        threadId,
        threadType
    ).run {
        roomsTracker.analytics.logEvent(
            "ViewChatThread",
            mapOf(
                "ClassId" to classId,
                "ProductSection" to "Rooms",
                "ThreadId" to threadId,
                "ThreadType" to threadType
            )
        )
    }
}
