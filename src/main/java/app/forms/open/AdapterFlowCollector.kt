/*
 * Suspends while passing each combined load state of the fragment's paging adapter to a refresh
 * continuation; collectLatest cancels unfinished handling of a state when a newer one arrives.
 */
package app.forms.open

import com.branelor.app.main.menu.sections.SectionsMenuFragment
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AdapterFlowCollector(sections2: SectionsMenuFragment) {
    sections2.adapter.loadStateFlow.collectLatest(SectionsMenuRefreshContinuation(sections2, null) as suspend (CombinedLoadStates) -> Unit)
}
