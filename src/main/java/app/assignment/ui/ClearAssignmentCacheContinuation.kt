/*
 * Clears the assignment's asset cache, then reloads the assignment each time the clearing flow
 * emits.
 */
package app.assignment.ui

import com.branelor.submit.assignment.SubmitAssignmentViewModel

internal suspend fun SubmitAssignmentViewModel.clearAssignmentCacheContinuation(assignmentId: String) {
    assignmentsRepository.clearAssetCache(assignmentId).flow.collect {
        refreshAssignment(assignmentId)
    }
}
