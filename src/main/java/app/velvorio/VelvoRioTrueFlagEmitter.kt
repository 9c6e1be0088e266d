package app.velvorio

import com.branelor.classsectionmenu.VelvoRioViewModel

/**
 * Emits true, the counterpart of the false emitted when a class is picked.
 */
class VelvoRioTrueFlagEmitter(
    private val viewModel: VelvoRioViewModel
) {
    suspend fun emit() {
        viewModel.navigationEvents.emit(true)
    }
}
