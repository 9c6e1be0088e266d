package app.chat.ui

import app.chat.threadinfo.ChatStatusData
import app.velvorio.SqlQueryFactory
import com.branelor.chat.ui.MessagesListViewModel
import kotlin.coroutines.Continuation

/**
 * The per-item step of the thread list's paging data: each thread of the list becomes its row
 * through the list view model's mapper.
 */
class ThreadUpdateCoroutine(
    private val viewModel: MessagesListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?
) : suspend (Any) -> Any {

    override suspend fun invoke(item: Any): Any {
        val mapper: SqlQueryFactory = viewModel.mapper
        return mapper.toThreadItem(item as ChatStatusData)
    }
}
