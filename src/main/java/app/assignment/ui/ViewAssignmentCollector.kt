/*
 * Suspends while collecting sendEvents, passing each value to ViewAssignmentFlowCollector with
 * index 1.
 */
package app.assignment.ui

import com.branelor.submit.assignment.ViewAssignmentFragment

suspend fun ViewAssignmentFragment.collectSendEvents() {
    submitViewModel.sendEvents.collect(ViewAssignmentFlowCollector(this, 1))
}
