package pbis.notes

import androidx.fragment.app.Fragment
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Feeds a behaviour tab from the shared state: 11 the activity log, 12 the notes (collapsing the
 * reply state when the list is shown), 13 the student overview's rewards.
 */
class BehaviorTabCollector(private val kind: Int, private val fragment: Fragment) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        when (kind) {
            11 -> (fragment as BehaviorActivityLogFragment).adapter.submitList(value.incentiveList)
            12 -> {
                val notesFragment = fragment as StudentNotesFragment
                (notesFragment.binding.notesList.adapter as? NoteAdapter)?.submitList(value.notes)
            }
            else -> {
                val overview = fragment as StudentOverviewFragment
                overview.adapter.submitList(value.rewardsList)
                // A finished load ends the pull-to-refresh spinner.
                if (value.viewStatus != IncentivesFailed.LOADING) overview.binding.refreshLayout.isRefreshing = false
            }
        }
    }
}
