/*
 * Collects the view model's paging flow and forwards each PagingData to the completed-forms
 * collector. Because collectLatest is used, a new emission cancels the previous submitData call.
 */
package app.forms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsFormsViewModel
import kotlinx.coroutines.flow.collectLatest

class CompleteFormsViewModelCollector(private val fragment: RoomsCompleteFormsFragment) {

    suspend fun collect() {
        (fragment.viewModelDelegate.value as RoomsFormsViewModel).formsPagingFlow.collectLatest(
            CompleteFormsCollector(fragment)::collect
        )
    }
}
