/*
 * Collects submitViewModel.errorEvents with collector code 0, suspending for as long as the flow
 * keeps emitting.
 */
package app.assignment.ui

import com.branelor.submit.assignment.ViewAssignmentFragment

suspend fun ViewAssignmentFragment.observeSubmitResultsAction() {
  submitViewModel.errorEvents.collect(ViewAssignmentFlowCollector(this, 0))
}
