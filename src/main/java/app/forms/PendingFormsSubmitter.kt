/*
 * Keeps only the items whose responseStatus equals "pending" and submits the filtered PagingData
 * to the fragment's adapter; submitData suspends while that data stays current.
 */
package app.forms

import androidx.paging.PagingData
import androidx.paging.filter
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.forms.ui.models.FormItemUI

/**
 * Filters and submits pending forms to adapter.
 */
class PendingFormsSubmitter(private val fragment: RoomsPendingFormsFragment) {

    suspend operator fun invoke(item: PagingData<FormItemUI>) {
        with(fragment) {
            adapter.submitData(item.filter(PendingFormFilter()::invoke))
        }
    }
}
