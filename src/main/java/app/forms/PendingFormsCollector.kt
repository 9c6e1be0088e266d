/*
 * Feeds each PagingData from the fragment's view-model paging flow to one PendingFormsSubmitter;
 * collectLatest cancels an unfinished submission as soon as a newer emission arrives.
 */
package app.forms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects forms paging flow from RoomsFormsViewModel.
 */
class PendingFormsCollector(private val fragment: RoomsPendingFormsFragment) {

    suspend operator fun invoke() {
        with(fragment) {
            viewModelDelegate.value
                .formsPagingFlow
                .collectLatest(PendingFormsSubmitter(this)::invoke)
        }
    }
}
