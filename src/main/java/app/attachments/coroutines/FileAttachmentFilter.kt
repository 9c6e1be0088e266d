/*
 * Recomputes whether the attachment limit is reached. It counts the attachments whose mime type
 * maps to the FILE kind and emits a new state that keeps the current loading flag.
 */
package app.attachments.coroutines

import app.attachment.AttachmentType
import app.attachment.FileType
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.domain.Attachment

class FileAttachmentFilter(
    private val viewModel: AttachmentsDialogViewModel,
    private val attachments: ArrayList<Attachment>?
) {
    suspend fun run() {
        val mutableState = viewModel.mutableState
        val currentState = viewModel.state.value
        val fileCount = attachments?.filter {
            AttachmentType.toAttachmentKind(FileType.findFileType(it.mime_type)) == AttachmentType.FILE
        }?.size
        // For example, two FILE attachments with pendingLoadCount 2 give limitReached true. A null
        // list gives a null count, which never matches a non-null pendingLoadCount.
        mutableState.emit(
            AttachmentsState(
                loading = currentState.loading,
                limitReached = fileCount == viewModel.pendingLoadCount
            )
        )
    }
}
