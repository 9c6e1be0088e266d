package app.chat.ui

import android.view.View
import com.branelor.chat.ui.MessagesListFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class MessagesEmptyStateCollector(private val fragment: MessagesListFragment) {
    suspend operator fun invoke(result: CombinedLoadStates) {
        // Both empty-state views share one condition: result.refresh is LoadState.NotLoading and no row is in the
        // adapter. Progress shows only for LoadState.Loading.
        fragment.binding.tvNoMessages.visibility =
            if (result.refresh is LoadState.NotLoading && fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
        fragment.binding.tvCreateMessage.visibility =
            if (result.refresh is LoadState.NotLoading && fragment.adapter.itemCount == 0) View.VISIBLE else View.GONE
        fragment.binding.wlpProgressList.visibility =
            if (result.refresh is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
