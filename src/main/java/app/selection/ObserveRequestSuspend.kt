/*
 * Suspends while collecting the dialog view model's selectionCount flow, passing each emitted
 * value to showConfirmDialogSuspend in order.
 */
package app.selection

import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.flow.collect

suspend fun observeRequestSuspend(
    dialog: SelectionBottomSheetDialog<*>,
) {
    dialog.viewModel.selectionCount.collect {
        showConfirmDialogSuspend(dialog, it)
    }
}
