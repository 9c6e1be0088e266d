/*
 * Emits a new AttachmentsState that keeps the current loading flag.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsDialogViewModel

suspend fun AttachmentsDialogViewModel.updateAttachmentsState(
    attachments: MutableList<Document>?
) {
    // Ten or more attachments set limitReached, while nine or a null list leave it false.
    val limitReached = attachments != null && attachments.size >= 10
    mutableState.emit(AttachmentsState(loading = eventChannel.value.loading, limitReached = limitReached))
}
