/*
 * Emits an OpenAttachmentPicker event for the given position on the view model's event flow.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsDialogViewModel

suspend fun AttachmentsDialogViewModel.updateAttachmentsSelection(position: Int) {
    eventFlow.emit(AttachmentsDialogViewModel.Event.OpenAttachmentPicker(position))
}
