/*
 * Builds a paged stream of chat threads and hands each page snapshot to
 * MessagesListScrollCoroutine. It runs as a suspend block taking a CoroutineScope and is started
 * from MessagesListStartCoroutine inside repeatOnLifecycle, so a new Pager is built each time the
 * view reaches STARTED.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.attachments.PageSyncMediator
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class MessagesListLoadCoroutine(
    private val listFragment: MessagesListFragment,
    private val linearLayoutManager: LinearLayoutManager
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalPagingApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val listViewModel: MessagesListViewModel = listFragment.messagesListViewModel
        // Pages of 20 come from the view model's paging source, and PageSyncMediator, given the
        // repository, is the RemoteMediator the Pager consults when local data runs out.
        val threads = Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = PageSyncMediator(listViewModel.repository),
            pagingSourceFactory = { listViewModel.createPagingSource() }
        ).flow
        // Each PagingData is mapped by the view model and then cached in the view model scope.
        // collectLatest cancels unfinished handling of an older snapshot as soon as a newer one
        // arrives.
        threads.map { pagingData ->
            listViewModel.mapThreads(pagingData)
        }.cachedIn(listViewModel.viewModelScope).collectLatest(
            MessagesListScrollCoroutine(listFragment, linearLayoutManager)
        )
    }
}
