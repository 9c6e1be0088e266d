package app.forms.open

import com.branelor.app.main.menu.sections.SectionsMenuFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AdapterFlowCollector(sections2: SectionsMenuFragment) {
    // Every adapter emission goes to a refresh continuation, and a newer emission cancels the
    // older one.
    sections2.adapter.flow.collectLatest(SectionsMenuRefreshContinuation(sections2))
}
