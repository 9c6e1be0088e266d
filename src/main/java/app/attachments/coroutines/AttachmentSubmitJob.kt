/*
 * Creates an attachment record for a file and uploads it through AttachmentUploadCollector. Unlike
 * AttachmentRequestJob it has no duplicate check and no stream.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO

class AttachmentSubmitJob(
    private val viewModel: AttachmentsDialogViewModel,
    private val fileName: String
) {
    suspend fun run() {
        val flow = viewModel.repository.createAttachment(
            viewModel.mutableSourceKey.value ?: "",
            CreateAttachmentRequestDTO(
                file_name = fileName,
                mime_type = AttachmentsDialogViewModel.Companion.getMimeType(fileName)
            )
        )
        // Because the stream is null, nothing is written, so the file must already exist at the
        // sourceKey value plus "/" plus fileName.
        flow.collect(AttachmentUploadCollector(viewModel, null, viewModel.sourceKey.value.orEmpty(), fileName))
    }
}
