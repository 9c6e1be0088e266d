package app.chat.ui

import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the thread [threadId] that a push or deep link asked for ("chatThreadId"): the thread
 * screen loads the thread by its id when it resumes.
 */
class ScrollToThreadCoroutine(
    private val viewModel: MessagesListViewModel,
    private val threadId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dispatch(MessagesThreadAction(ThreadUI(threadId, emptyList())))
    }
}
