package app.forms

import com.branelor.forms.ui.RoomsFormsFragment
import com.bumptech.glide.c_2

class RoomsFormsViewModelCollector(private val fragment: RoomsFormsFragment) {

    suspend fun collect() {
        // Unlike the completed tab, this stream reaches the adapter without the completed-status
        // check.
        c_2.t(fragment.formsViewModel.formsPagingFlow, RoomsFormsCollector(fragment)::collect)
    }
}
