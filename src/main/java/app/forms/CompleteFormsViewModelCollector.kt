package app.forms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsFormsViewModel
import com.bumptech.glide.c_2

class CompleteFormsViewModelCollector(private val fragment: RoomsCompleteFormsFragment) {

    suspend fun collect() {
        // The unchecked cast throws ClassCastException unless the delegate's value is a
        // RoomsFormsViewModel.
        c_2.t(
            (fragment.viewModelDelegate.value as RoomsFormsViewModel).formsPagingFlow,
            CompleteFormsCollector(fragment)::collect
        )
    }
}
