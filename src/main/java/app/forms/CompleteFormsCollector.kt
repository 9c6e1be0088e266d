/*
 * Keeps only the completed items from each page stream and hands the filtered stream to the
 * completed-forms fragment's adapter.
 */
package app.forms

import androidx.paging.PagingData
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.models.FormItemUI
import androidx.paging.filter

class CompleteFormsCollector(private val fragment: RoomsCompleteFormsFragment) {

    suspend fun collect(pagingData: PagingData<FormItemUI>) {
        // submitData suspends until a newer stream replaces this one or the collecting coroutine
        // is cancelled.
        fragment.adapter.submitData(pagingData.filter(CompletedStatusPredicate()::invoke))
    }
}
