package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

class FragmentStateCollector(private val fragment: VelvoRioFragment) {

    suspend fun collect() {
        // collectLatest cancels an unfinished render as soon as a newer selected-room state
        // arrives.
        fragment.viewModel.selectedRoomState.collectLatest { ParticipantRecord(fragment).render(it) }
    }

}
