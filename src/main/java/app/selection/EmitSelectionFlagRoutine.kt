/*
 * Suspends until the given flag is emitted into the view model's selection-mode flow.
 */
package app.selection

suspend fun SelectionViewModel.emitSelectionFlagRoutine(result: Boolean) =
    mutableSelectionMode.emit(result)
