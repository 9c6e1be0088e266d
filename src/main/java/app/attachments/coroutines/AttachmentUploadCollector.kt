/*
 * Handles each result of an attachment-creation request. On success it maps the response to an
 * attachment, writes the optional stream to folder/fileName, uploads that file to the attachment's
 * presigned URL and passes the upload results to UploadCollector. An ErrorWithStringRes result
 * shows a generic error message, and any other result marks the dialog as loading.
 */
package app.attachments.coroutines

import app.flags.LocalizedSuccess
import app.flags.ErrorWithStringRes
import app.flags.ValueSource
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.bralario.R
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.InputStream

class AttachmentUploadCollector(
    private val viewModel: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val folder: String,
    private val fileName: String
) : FlowCollector<ValueSource<*>> {
    override suspend fun emit(value: ValueSource<*>) {
        handleResponse(value)
    }

    suspend fun handleResponse(result: ValueSource<*>) {
        val response = result.get()
        if (result is LocalizedSuccess<*>) {
            val attachment = viewModel.attachmentMapper.toAttachment(response as CreateAttachmentResponse)
            // With no stream, the file is expected to exist already at the same path that is read
            // below.
            if (stream != null) {
                AttachmentsDialogViewModel.saveStreamToFile(
                    stream,
                    folder + "/" + fileName
                )
            }
            val file = File(folder + "/" + fileName)
            viewModel.repository.uploadFile(
                file,
                attachment.presigned_url,
                AttachmentsDialogViewModel.Companion.getMimeType(fileName)
            )
                .collect(
                    UploadCollector(
                        viewModel,
                        attachment
                    )
                )
        }
        // A result that is neither LocalizedSuccess nor ErrorWithStringRes reaches the loading
        // update. postValue lets that update come from a background coroutine.
        val error = result is ErrorWithStringRes
        if (error) {
            viewModel.showErrorMessage(R.string.error_message)
        }
        if (!error && result !is LocalizedSuccess<*>) {
            viewModel.mutableLoading.postValue(true)
        }
    }
}
