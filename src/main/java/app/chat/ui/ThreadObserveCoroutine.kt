package app.chat.ui

import com.branelor.chat.ui.MessagesThreadFragment

internal suspend fun MessagesThreadFragment.observeThread() {
    getThreadViewModel().loadMessages().collect {
        // Each received PagingData is submitted to the thread adapter.
        // collectLatest cancels a pending submitData when newer paging data arrives.
        // It may do so after the adapter's new list took the old one's place but before the rows
        // were told (the differ's diff is still running), and the list then lays out rows that are
        // no longer there. submitData returns once its PagingData is invalidated (a write to the
        // thread's store), so collect hands each one on after the adapter has shown the last.
        collectThreadMessages(it)
    }
}
