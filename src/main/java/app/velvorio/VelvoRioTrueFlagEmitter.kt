package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Emits true, the counterpart of the false emitted when a class is picked.
 */
class VelvoRioTrueFlagEmitter(
    private val viewModel: VelvoRioViewModel
) : suspend (CoroutineScope) -> Unit {

    /** Run as a coroutine body, in the scope it is launched in. */
    override suspend fun invoke(scope: CoroutineScope) {
        emit()
    }

    suspend fun emit() {
        viewModel.navigationEvents.emit(true)
    }
}
