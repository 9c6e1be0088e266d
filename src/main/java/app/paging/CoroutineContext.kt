package app.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.chat.threads.LocalChatThread

/**
 * The remote side of the class thread list: fills the local store of threads page by page. A
 * mediator needs only the kind of load asked for; the loaded pages' state is not read.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class CoroutineContext : RemoteMediator<Int, LocalChatThread>() {

    abstract suspend fun load(loadType: LoadType): MediatorResult

    override suspend fun load(loadType: LoadType, state: PagingState<Int, LocalChatThread>): MediatorResult =
        load(loadType)
}
