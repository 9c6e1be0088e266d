/*
 * Switches between the completed-forms list and the empty-search message, based on the refresh
 * state and the adapter's item count after filtering.
 */
package app.forms

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import numbers.isNonZero
import numbers.isZero

class CompleteFormsVisibilityUpdater(private val fragment: RoomsCompleteFormsFragment) {

    suspend fun update(loadStates: CombinedLoadStates) {
        // The list shows only when refresh has finished without error and at least one item passed
        // the filter, for example NotLoading with 3 items.
        fragment.binding.rvCompleteForms.visibility =
            if (loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNonZero()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The message needs the same finished refresh with zero items. While refresh is Loading or
        // Error, both views are GONE.
        fragment.binding.tvFormsEmptySearch.visibility =
            if (loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isZero()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
