package app.forms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.bumptech.glide.c_2

class CompleteFormsLoadStateObserver(private val fragment: RoomsCompleteFormsFragment) {

    suspend fun observe() {
        // The flow and the updater come from one fragment, so itemCount matches these load states.
        c_2.t(fragment.adapter.loadStateFlow, CompleteFormsVisibilityUpdater(fragment)::update)
    }
}
