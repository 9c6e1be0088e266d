package app.forms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.bumptech.glide.c_2

class PendingFormsObserver(private val fragment: RoomsPendingFormsFragment) {

    suspend fun observe() {
        // The updater is built on the same fragment whose adapter supplies these load states.
        c_2.t(fragment.adapter.loadStateFlow, PendingFormsVisibilityUpdater(fragment))
    }
}
