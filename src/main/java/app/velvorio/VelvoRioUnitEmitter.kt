package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Signals that the selected tab was tapped again (the screens listening refresh). */
class VelvoRioUnitEmitter(
    private val viewModel: VelvoRioViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sharedEvents.emit(Unit)
    }
}
