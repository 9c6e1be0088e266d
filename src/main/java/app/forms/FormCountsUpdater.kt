/*
 * Reacts to a load-state change of the forms adapter by showing either the empty-forms layout or
 * the list layout, chosen by checks on the adapter's item count. It then counts the loaded items
 * by response status and writes the two totals into the fragment's view model.
 */
package app.forms

import android.view.View
import androidx.paging.CombinedLoadStates
import com.branelor.forms.ui.RoomsFormsFragment
import extensions.isEmpty
import extensions.isNotEmpty

/**
 * Updates empty state views and pending/completed form counts.
 */
class FormCountsUpdater(private val fragment: RoomsFormsFragment) {

    suspend operator fun invoke(state: CombinedLoadStates) {
        with(fragment) {
            val emptyFormsLayout = binding.clEmptyForms
            emptyFormsLayout.visibility =
                if (adapterForms.itemCount.isEmpty()) View.VISIBLE else View.GONE

            val formsLayout = binding.clFormsList
            formsLayout.visibility =
                if (adapterForms.itemCount.isNotEmpty()) View.VISIBLE else View.GONE

            // Only items already in the adapter snapshot are counted, and the match is
            // case-sensitive against "pending", so an item whose status is "PENDING" is not
            // counted; null placeholders never match because of the safe call.
            val pendingFormsCount =
                "PENDING".lowercase().let { status ->
                    adapterForms.snapshot().filter {
                        it?.responseStatus == status
                    }.size
                }
            val completedFormsCount =
                "COMPLETED".lowercase().let { status ->
                    adapterForms.snapshot().filter {
                        it?.responseStatus == status
                    }.size
                }
            // Both totals are recomputed from the whole snapshot and written again on every
            // load-state change.
            formsViewModel.apply {
                pendingCount.value = pendingFormsCount
                completedCount.value = completedFormsCount
            }
        }
    }
}
