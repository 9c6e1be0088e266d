/*
 * Suspends while collecting errorEvents, routing each value to AssignmentMessageHandler index 0.
 */
package app.assignment.ui

import com.branelor.submit.assignment.SubmitAssignmentFragment

suspend fun SubmitAssignmentFragment.collectErrorEvents() {

    viewModel.errorEvents.collect(AssignmentMessageHandler(this, 0))
}
