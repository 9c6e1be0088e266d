/*
 * Emits a ClearAttachment event for the given position on the view model's event flow.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsDialogViewModel

suspend fun AttachmentsDialogViewModel.clearAttachmentsSelection(position: Int) {
    eventFlow.emit(AttachmentsDialogViewModel.Event.ClearAttachment(position))
}
