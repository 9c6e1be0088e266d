/*
 * Toggles the pending-forms list and the empty-search message from the refresh load state and the
 * adapter's item count.
 */
package app.forms

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.forms.ui.RoomsPendingFormsFragment
import extensions.isEmpty
import extensions.isNotEmpty

/**
 * Updates visibility of pending forms RecyclerView and empty search message.
 */
class PendingFormsVisibilityUpdater(private val fragment: RoomsPendingFormsFragment) {

    suspend operator fun invoke(state: CombinedLoadStates) {
        with(fragment) {
            // While the refresh is Loading or Error, both views are GONE, so neither the list nor
            // the empty message shows mid-load. Once the refresh is NotLoading, the item-count
            // checks decide which view appears.
            binding.rvPendingForms.visibility =
                if (state.refresh is LoadState.NotLoading && adapter.itemCount.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.tvFormsEmptySearch.visibility =
                if (state.refresh is LoadState.NotLoading && adapter.itemCount.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
