/*
 * Starts the upload of a file the dialog has not added yet. It asks the repository to create an
 * attachment record named after the file, then hands each result to an AttachmentUploadCollector,
 * which writes the stream and uploads it.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream

class AttachmentRequestJob(
    private val viewModel: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val fileName: String,
    private val folder: String
) {
    suspend fun run() {
        // A file name that is already added ends the job before any repository call.
        if (viewModel.isAlreadyAdded(fileName)) return
        val flow = viewModel.repository.createAttachment(
            viewModel.mutableSourceKey.value ?: "",
            CreateAttachmentRequestDTO(
                file_name = fileName,
                mime_type = AttachmentsDialogViewModel.Companion.getMimeType(fileName)
            )
        )
        flow.collect(AttachmentUploadCollector(viewModel, stream, folder, fileName))
    }
}
