package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

class SelectionFlowObserver(private val fragment: VelvoRioFragment) {

    suspend fun observe() {
        // A fresh updater handles each state; collectLatest cancels any unfinished update.
        fragment.viewModel.classesState.collectLatest { SelectedClassLabelUpdater(fragment).update(it) }
    }

}
