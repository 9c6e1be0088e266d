package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.rooms.classes.model.MenuItem2

/**
 * Passes classesFlow to collectLatest with a VelvoRioRefreshContinuation bound to this fragment; the
 * current tab picked again (sharedEvents) closes the menu the same way.
 */
suspend fun VelvoRioFragment.collectClasses() {
    val publicFlow = viewModel.classesFlow

    kotlinx.coroutines.coroutineScope {
        launch { viewModel.sharedEvents.collect { (VelvoRioRefreshContinuation(this@collectClasses, null) as suspend (MenuItem2?) -> Unit)(null) } }
        publicFlow.collectLatest(VelvoRioRefreshContinuation(this@collectClasses, null) as suspend (MenuItem2?) -> Unit)
    }
}

/** [collectClasses] as a coroutine body for the launcher: a fragment and an unused completion. */
class ClassesFlowCollector(
    private val fragment: VelvoRioFragment,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectClasses()
    }
}
