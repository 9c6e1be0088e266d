/*
 * Submits each PagingData for the forms screen to the fragment's forms adapter without filtering.
 * The call suspends until a newer stream replaces it.
 */
package app.forms

import androidx.paging.PagingData
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.models.FormItemUI

class RoomsFormsCollector(private val fragment: RoomsFormsFragment) {

    suspend fun collect(pagingData: PagingData<FormItemUI>) {
        fragment.adapterForms.submitData(pagingData)
    }
}
