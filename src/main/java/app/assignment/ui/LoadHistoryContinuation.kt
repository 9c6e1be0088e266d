/*
 * Hands a history list to the fragment's adapter, which diffs it against the rows already shown.
 */
package app.assignment.ui

import com.branelor.submit.assignment.SubmissionHistoryFragment
import app.assignment.model.SubmissionHistoryUI

internal fun SubmissionHistoryFragment.loadHistoryContinuation(history: List<SubmissionHistoryUI>) {
    adapter.submitList(history)
}
