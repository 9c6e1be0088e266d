/*
 * While loadingState is false, emits whether the selected class has assignments enabled and the
 * items include any assignment.
 */
package streams.ui

import com.branelor.rooms.streams.ui.StreamsViewModel

import hh.SelectedClass

import hi.StreamItem
import hi.StreamItemType

private suspend fun updateNotificationState(
    viewModel: StreamsViewModel,
    items: List<StreamItem>,
) {
    // Once true is emitted, later calls do nothing.
    if (!viewModel.loadingState.value) {
        val newState =
            (viewModel.classesRepository.selectedClass.value.value as SelectedClass)
                .features
                .assignmentsEnabled &&
                items.any {
                    it.type == StreamItemType.Assignment
                }
        viewModel.loadingState.emit(newState)
    }
}
