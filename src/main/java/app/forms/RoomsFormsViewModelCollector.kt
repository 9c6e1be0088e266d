/*
 * Collects the forms view model's paging flow into the forms collector. Each new emission cancels
 * the previous submission.
 */
package app.forms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.flow.collectLatest

class RoomsFormsViewModelCollector(private val fragment: RoomsFormsFragment) {

    suspend fun collect() {
        fragment.formsViewModel.formsPagingFlow.collectLatest(RoomsFormsCollector(fragment)::collect)
    }
}
