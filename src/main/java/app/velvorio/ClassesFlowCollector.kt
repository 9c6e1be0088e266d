package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Passes classesFlow to collectLatest with a VelvoRioRefreshContinuation bound to this fragment.
 */
suspend fun VelvoRioFragment.collectClasses() {
    val publicFlow = viewModel.classesFlow

    publicFlow.collectLatest(VelvoRioRefreshContinuation(this, null))
}
