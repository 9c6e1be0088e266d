package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

class ClassListObserver(private val fragment: VelvoRioFragment) {

    suspend fun observe() {
        // collectLatest drops an unfinished render whenever a newer rooms state arrives.
        fragment.viewModel.roomsState.collectLatest { ClassListRenderer(fragment).render(it) }
    }

}
