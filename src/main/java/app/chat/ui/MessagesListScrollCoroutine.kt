/*
 * Handles each PagingData snapshot in three steps. It submits the snapshot to the list adapter,
 * opens a thread once if one was passed in the fragment arguments, and keeps the list at the top
 * when the user is already near it.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import app.chat.ChatUI
import kotlinx.coroutines.launch

class MessagesListScrollCoroutine(
    private val listFragment: MessagesListFragment,
    private val linearLayoutManager: LinearLayoutManager
) : suspend (PagingData<ChatUI>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<ChatUI>) {
        listFragment.adapter.submitData(listFragment.viewLifecycleOwner.lifecycle, pagingData)

        // Check to see if the view should load a thread
        listFragment.arguments?.getString("chatThreadId")?.let { threadId ->
            listFragment.arguments?.clear()
            // Clearing and nulling the arguments means the thread id is acted on for one snapshot
            // only, not again for later pages.
            listFragment.arguments = null
            val listViewModel = listFragment.messagesListViewModel
            listViewModel.viewModelScope.launch(block = ScrollToThreadCoroutine(listViewModel, threadId))
        }

        if (listFragment.isInitialized) {
            // If the first fully visible row is at index 3 or below, the scroll to index 0 is
            // posted so it runs after the new data is laid out. This includes the -1 returned when
            // no row is fully visible.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= 3) {
                listFragment.binding.recyclerView.post {
                    listFragment.binding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }
}
