package app.chat.ui

import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MessagesThreadFragment.observeThread() {
    getThreadViewModel().loadMessages().collectLatest {
        // collectLatest cancels a pending submitData when newer paging data arrives.
        // Each received PagingData is submitted to the thread adapter.
        collectThreadMessages(it)
    }
}
