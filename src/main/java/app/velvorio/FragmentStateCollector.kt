package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest

class FragmentStateCollector(private val fragment: VelvoRioFragment) : suspend (CoroutineScope) -> Unit {

    /** The form the launcher builds: a fragment and an unused completion. */
    constructor(fragment: VelvoRioFragment, completion: Continuation<*>?) : this(fragment)

    /** Run as a coroutine body, in the scope it is launched in. */
    override suspend fun invoke(scope: CoroutineScope) {
        collect()
    }

    suspend fun collect() {
        // collectLatest cancels an unfinished render as soon as a newer selected-room state
        // arrives.
        fragment.viewModel.selectedRoomState.collectLatest { ParticipantRecord(fragment).render(it) }
    }

}
