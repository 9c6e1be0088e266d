/*
 * Once a refresh has finished, shows the list when the adapter snapshot has items and shows the
 * empty-results text when it has none.
 */
package app.media.staff

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.staff.ui.StaffFragment

suspend fun StaffFragment.updateEmptyState(result: CombinedLoadStates) {
    if (result.refresh is LoadState.NotLoading) {
        binding.recyclerView.isVisible = adapter.snapshot().isNotEmpty()
        binding.txtEmptyResults.isVisible = adapter.snapshot().isEmpty()
    }
}
