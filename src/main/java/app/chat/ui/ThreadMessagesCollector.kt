package app.chat.ui

import androidx.paging.PagingData
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI

/**
 * submitData suspends until this PagingData is replaced, so call it from its own coroutine.
 */
internal suspend fun MessagesThreadFragment.collectThreadMessages(result: PagingData<MessageUI>) {
    messagesThreadAdapter.submitData(result)
}
