package app.chat.ui

import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.flow.collectLatest

context(MessagesThreadFragment)
internal suspend fun observeThread() {
    getThreadViewModel().loadMessages().collectLatest {
        // Each received PagingData is submitted to the thread adapter.
        collectThreadMessages(it)
    }
}
