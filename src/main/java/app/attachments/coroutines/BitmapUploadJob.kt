/*
 * Handles the result of an attachment-creation request for an image. On success it decodes the
 * stream as a bitmap, saves it under the folder and uploads that file to the attachment's
 * presigned URL, passing the upload results to UploadCollector. Errors show a generic message, and
 * other results set loading.
 */
package app.attachments.coroutines

import android.graphics.BitmapFactory
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.core.coroutines.saveBitmapToFile
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.bralario.R
import java.io.File
import java.io.InputStream

class BitmapUploadJob(
    private val viewModel: AttachmentsDialogViewModel,
    private val stream: InputStream?,
    private val fileName: String,
    private val folder: String?
) {
    suspend fun run(result: ValueSource<*>) {
        val response = result.get()
        if (result is LocalizedSuccess<*>) {
            val attachment = viewModel.attachmentMapper.toAttachment(response as CreateAttachmentResponse)
            // The file stays null unless a stream was given. Without a stream, or when saving
            // yields no file, the success path uploads nothing and reports nothing.
            var file: File? = null
            if (stream != null) {
                val bitmap = BitmapFactory.decodeStream(stream)
                file = bitmap.saveBitmapToFile(fileName, folder ?: "")
            }
            if (file != null) {
                viewModel.repository.uploadFile(
                    file,
                    attachment.presigned_url,
                    AttachmentsDialogViewModel.Companion.getMimeType(fileName)
                )
                    .collect(UploadCollector(viewModel, attachment, true))
            }
        }
        // Results that are neither success nor ErrorWithStringRes set loading to true.
        val error = result is ErrorWithStringRes
        if (error) {
            viewModel.showErrorMessage(R.string.error_message)
        }
        if (!error && result !is LocalizedSuccess<*>) {
            viewModel.mutableLoading.postValue(true)
        }
    }
}
