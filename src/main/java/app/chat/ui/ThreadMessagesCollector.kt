package app.chat.ui

import androidx.paging.PagingData
import androidx.paging.filter
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI

/**
 * submitData suspends until this PagingData is replaced, so call it from its own coroutine.
 */
internal suspend fun MessagesThreadFragment.collectThreadMessages(result: PagingData<MessageUI>) {
    messagesThreadAdapter.submitData(result)
}

/** The view model's paged rows are messages; each page is handed on as such. */
@JvmName("collectThreadRows")
internal suspend fun MessagesThreadFragment.collectThreadMessages(result: PagingData<Any>) {
    @Suppress("UNCHECKED_CAST")
    collectThreadMessages(result.filter { it is MessageUI } as PagingData<MessageUI>)
}
