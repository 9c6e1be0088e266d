/*
 * Pushes each submissions state from the view model into the history list, and collectLatest lets
 * the newest state win.
 */
package app.assignment.ui

import com.branelor.submit.assignment.SubmissionHistoryFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SubmissionHistoryFragment.fetchHistoryContinuation() {
    viewModel.submissionsState.collectLatest {
        loadHistoryContinuation(it)
    }
}
